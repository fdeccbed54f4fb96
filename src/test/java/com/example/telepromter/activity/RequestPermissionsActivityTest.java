/*
 * Tests the permission screen that the camera hands off to when nothing is granted.
 * openFromCamera() builds the camera, which finishes at once, and opens the permission screen with
 * the intent the camera started. answer() replies to the last request, setting only CAMERA's
 * result. A grant restarts the camera and closes the screen. A denial with no rationale to show
 * keeps the screen open with a settings dialog, while one with a rationale closes it.
 */
package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vksoft.telepromter.video.captions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The camera, lacking permissions, hands over to the permission screen. */
    private RequestPermissionsActivity openFromCamera() {
        // Only create() runs: with no permissions the camera is already finishing after onCreate.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).create().get();
        assertTrue(camera.isFinishing());
        Intent next = shadowOf(camera).getNextStartedActivity();
        return Robolectric.buildActivity(RequestPermissionsActivity.class, next).setup().get();
    }

    private void answer(RequestPermissionsActivity activity, int cameraResult) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED; every permission other than CAMERA
            // is granted, so the outcome turns on CAMERA alone.
            results[i] = asked[i].equals(Manifest.permission.CAMERA) ? cameraResult : 0;
        }
        // The result reaches the screen through a direct call to its callback with request code 1.
        activity.onRequestPermissionsResult(1, asked, results);
    }

    @Test
    public void grantRestartsPreviousIntent() {
        RequestPermissionsActivity activity = openFromCamera();
        answer(activity, 0);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permanentDenialOffersAppSettings() {
        RequestPermissionsActivity activity = openFromCamera();
        // With no rationale to show, the denial counts as permanent, so the screen stays open and
        // offers the app's settings.
        answer(activity, -1);
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.permissionMessage)).getText().toString();
        // The message names only the denied CAMERA permission, not storage, which answer()
        // granted.
        assertTrue(message, message.contains("CAMERA.") && !message.contains("STORAGE"));
        dialog.findViewById(R.id.permissionSetting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own package through a package: URI.
        assertEquals("package:com.vksoft.telepromter.video.captions", settings.getDataString());
        assertFalse(dialog.isShowing());

        // A denial that may still be explained just closes the screen.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // A new camera and screen are built so the new rationale flag applies to a fresh request.
        RequestPermissionsActivity again = openFromCamera();
        answer(again, -1);
        assertTrue(again.isFinishing());
    }
}
