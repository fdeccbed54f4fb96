/*
 * Checks that when the shadowed storage is nearly full, both the photo and the video buttons
 * refuse. Each shows its own space message, no file path is set, recording never starts and no
 * dialog opens.
 */
package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.vksoft.telepromter.video.captions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraLowSpaceTest {

    @Test
    public void withTooLittleSpaceNothingIsCapturedOrRecorded() {
        CameraActivity activity = CameraTestSupport.start("Full disk");
        // 2,000 free blocks of 4 KB: 8 MB, under the 10 MB needed.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 2_000, 2_000);

        activity.binding.imgCamera.performClick();
        // Only the latest toast can be read, so the image message is checked before the video
        // click replaces it.
        assertEquals(activity.getString(R.string.space_msg_image), ShadowToast.getTextOfLatestToast());
        assertNull(activity.savedPhotoPath);

        activity.binding.imgVideo.performClick();
        assertEquals(activity.getString(R.string.space_msg_video), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.recording);
        assertNull(activity.savedVideoPath);
        // Neither click got as far as opening a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
