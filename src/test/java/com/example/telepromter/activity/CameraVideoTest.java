package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.ActivityCameraBinding;

@RunWith(RobolectricTestRunner.class)
public class CameraVideoTest {

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void countdownThenRecordingThenSavedVideo() {
        CameraActivity activity = CameraTestSupport.start("Action");
        ActivityCameraBinding b = activity.binding;
        ShadowChoreographer.setFrameDelay(Duration.ZERO);

        // Pre-timer "5" and the time-lapse item of the menu.
        b.preTimerSwitch.getChildAt(1).performClick();
        b.imgMenu.performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        assertEquals("Enable TimeLapse Mode", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.timeLapse);

        b.imgVideo.performClick();
        idle(0);
        assertEquals(View.VISIBLE, b.countDownText.getVisibility());
        assertEquals("5", b.countDownText.getText().toString());
        assertFalse(activity.recording);
        idle(3000);
        assertEquals("3", b.countDownText.getText().toString());
        idle(2000);
        assertEquals(View.GONE, b.countDownText.getVisibility());
        assertTrue(activity.recording);
        assertFalse(b.imgCamera.isEnabled());
        ShadowMediaRecorder recorder = shadowOf(activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(activity.camera, recorder.getCamera());
        assertEquals(activity.savedVideoPath, recorder.getOutputPath());
        idle(2000);
        assertEquals(View.VISIBLE, b.txtTime.getVisibility());
        assertEquals("00:02", b.txtTime.getText().toString());

        b.imgVideo.performClick();
        assertFalse(activity.recording);
        assertEquals(View.GONE, b.txtTime.getVisibility());
        assertTrue(b.imgCamera.isEnabled());
        File video = new File(activity.savedVideoPath);
        assertTrue(video.isFile());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), "Teleprompter"), video.getParentFile());
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Video saved to: ", dialog.getTitleText());
        assertEquals(video.getPath(), dialog.getContentText());
    }

    @Test
    public void scriptEndStopsTheRecordingOnlyWithAutoRecordStop() {
        CameraActivity activity = CameraTestSupport.start("Short");
        ActivityCameraBinding b = activity.binding;
        b.imgVideo.performClick();
        idle(0);
        assertTrue(activity.recording);

        // Switch off: the end of the script only pauses it.
        b.showPlay.performClick();
        idle(1000);
        assertTrue(activity.scroller.paused);
        assertTrue(activity.recording);

        b.autoRecordStopSwitch.performClick();
        b.showPlay.performClick();
        idle(1000);
        assertTrue(activity.scroller.paused);
        assertFalse(activity.recording);
        assertEquals(View.GONE, b.txtTime.getVisibility());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED,
                shadowOf(activity.mediaRecorder).getState());
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Video saved to: ", dialog.getTitleText());
        assertEquals(activity.savedVideoPath, dialog.getContentText());
    }
}
