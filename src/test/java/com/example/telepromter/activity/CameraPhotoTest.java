/*
 * Presses the shutter and follows the whole photo path. It expects a file named Image_ plus digits
 * plus .jpg in Pictures/Teleprompter, JPEG content, and a dialog that shows where the file went.
 */
package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraPhotoTest {

    @Test
    public void shutterSavesAJpegAndShowsItsPath() throws Exception {
        CameraActivity activity = CameraTestSupport.start("Say cheese");

        activity.binding.imgCamera.performClick();

        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Teleprompter");
        File photo = new File(activity.savedPhotoPath);
        assertEquals(folder, photo.getParentFile());
        assertTrue(photo.getName().matches("Image_\\d+\\.jpg"));
        try (FileInputStream in = new FileInputStream(photo)) {
            // 0xFF followed by 0xD8 is the JPEG start-of-image marker, so the file holds real JPEG
            // data, not just a fitting name.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Image saved to: ", dialog.getTitleText());
        // The dialog's content text is the same path as savedPhotoPath.
        assertEquals(photo.getPath(), dialog.getContentText());
        // The preview runs again after the capture.
        assertTrue(shadowOf(activity.camera).isPreviewing());
    }
}
