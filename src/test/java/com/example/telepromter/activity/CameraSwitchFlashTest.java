/*
 * Checks that the camera screen opens on the front camera with the flash button hidden, and that
 * the switch button releases one camera before the other starts previewing. It also checks that
 * flash clicks on the back camera toggle both flashOn and the camera's flash mode, and that a
 * pause releases the camera while a resume opens and previews a new one.
 */
package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import unnamed.ActivityCameraBinding;

@RunWith(RobolectricTestRunner.class)
public class CameraSwitchFlashTest {

    @Test
    public void switchTogglesCamerasAndFlashWorksOnTheBackOne() {
        // Permissions, both cameras and storage come from CameraTestSupport, so the activity
        // reaches preview during setup.
        CameraActivity activity = CameraTestSupport.start("Hello");
        ActivityCameraBinding b = activity.binding;
        // It starts on the front camera, without flash.
        assertEquals(1, activity.cameraId);
        assertEquals(View.GONE, b.imgFlash.getVisibility());
        Camera front = activity.camera;
        assertTrue(shadowOf(front).isPreviewing());

        // The switch must release the front camera and open id 0; the shadow's last opened id
        // shows which camera was requested.
        b.imgSwitch.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(front).isReleased());
        Camera back = activity.camera;
        assertTrue(shadowOf(back).isPreviewing());
        assertEquals(View.VISIBLE, b.imgFlash.getVisibility());

        b.imgFlash.performClick();
        assertTrue(activity.flashOn);
        assertEquals("on", back.getParameters().getFlashMode());
        // A second click toggles back, and the mode is read again from the back camera's
        // parameters.
        b.imgFlash.performClick();
        assertFalse(activity.flashOn);
        assertEquals("off", back.getParameters().getFlashMode());

        // Back to the front camera: flash off and hidden.
        b.imgFlash.performClick();
        // Flash was turned on just before, so switching to the front camera must also reset
        // flashOn and hide the flash button, not only swap cameras.
        b.imgSwitch.performClick();
        assertEquals(1, activity.cameraId);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(back).isReleased());
        assertFalse(activity.flashOn);
        assertEquals(View.GONE, b.imgFlash.getVisibility());
        assertTrue(shadowOf(activity.camera).isPreviewing());

        // Leaving the screen releases the camera; coming back opens it again.
        Camera held = activity.camera;
        // The reference is kept first because resuming replaces activity.camera, and the released
        // check must look at the old camera.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertTrue(shadowOf(held).isReleased());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertTrue(shadowOf(activity.camera).isPreviewing());
    }
}
