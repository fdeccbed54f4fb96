/*
 * Drives video recording on the camera screen against a paused main looper. The cases cover a
 * pre-timer countdown that starts the MediaRecorder, the elapsed-time label, and a stop that saves
 * into a Teleprompter folder under Movies with a confirmation dialog. They also cover the
 * auto-stop switch tied to the script scroller's end, a shadow recorder whose prepare() throws,
 * and a back-camera recording with the display rotated. idle() advances the main looper's clock,
 * so each step is checked at an exact millisecond offset.
 */
package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Environment;
import android.view.Surface;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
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

    /**
     * Runs every main-looper task due within the next ms milliseconds of fake time; idle(0) runs
     * only what is due now.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void countdownThenRecordingThenSavedVideo() {
        CameraActivity activity = CameraTestSupport.start("Action");
        ActivityCameraBinding b = activity.binding;
        // A zero frame delay lets frame callbacks posted during the test run without extra frame
        // time.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);

        // Pre-timer "5" and the time-lapse item of the menu.
        b.preTimerSwitch.getChildAt(1).performClick();
        b.imgMenu.performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        // Position 0 of the popup list is the time-lapse item; clicking it both shows a toast and
        // sets timeLapse.
        menu.performItemClick(null, 0, 0);
        assertEquals("Enable TimeLapse Mode", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.timeLapse);

        b.imgVideo.performClick();
        // Only work that is due now runs, so the countdown's first value "5" shows before any time
        // passes and recording has not begun.
        idle(0);
        assertEquals(View.VISIBLE, b.countDownText.getVisibility());
        assertEquals("5", b.countDownText.getText().toString());
        assertFalse(activity.recording);
        idle(3000);
        assertEquals("3", b.countDownText.getText().toString());
        // After 5000 ms in total the five-second countdown ends: the label hides, recording starts
        // and the photo button is disabled.
        idle(2000);
        assertEquals(View.GONE, b.countDownText.getVisibility());
        assertTrue(activity.recording);
        assertFalse(b.imgCamera.isEnabled());
        // The recorder must be bound to the activity's open camera and write straight to
        // savedVideoPath, the path the save dialog later reports.
        ShadowMediaRecorder recorder = shadowOf(activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(activity.camera, recorder.getCamera());
        assertEquals(activity.savedVideoPath, recorder.getOutputPath());
        // Two seconds of recording show as "00:02" in minutes:seconds form.
        idle(2000);
        assertEquals(View.VISIBLE, b.txtTime.getVisibility());
        assertEquals("00:02", b.txtTime.getText().toString());

        // A second click on the video button stops the recording, re-enables the photo button and
        // leaves a real file.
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
        // With no pre-timer chosen, recording starts on idle(0) with no countdown.
        b.imgVideo.performClick();
        idle(0);
        assertTrue(activity.recording);

        // Switch off: the end of the script only pauses it.
        b.showPlay.performClick();
        // One second is enough for the script "Short" to reach its end, and the scroller pauses.
        idle(1000);
        assertTrue(activity.scroller.paused);
        assertTrue(activity.recording);

        // With the switch on, the script's end also stops and releases the recorder and shows the
        // same save dialog as a manual stop.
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

    /** A recorder that fails to prepare, as one does when the encoder can't be had. */
    @Implements(MediaRecorder.class)
    public static class FailingRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void prepare() {
            // Every start therefore fails at prepare(), before recording can begin.
            throw new IllegalStateException("no encoder");
        }
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void recorderThatFailsLeavesRecordingMode() {
        CameraActivity activity = CameraTestSupport.start();
        ActivityCameraBinding b = activity.binding;
        b.imgVideo.performClick();
        // After the failure the screen must be back at rest: not recording, timer hidden, photo
        // button enabled and the recorder released.
        idle(2000);
        assertFalse(activity.recording);
        assertEquals(View.GONE, b.txtTime.getVisibility());
        assertTrue(b.imgCamera.isEnabled());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED,
                shadowOf(activity.mediaRecorder).getState());
    }

    @Test
    public void backCameraRecordsWithTheDisplayTurnedPastItsSensor() {
        CameraActivity activity = CameraTestSupport.start();
        // Moves to the back camera (id 0), the only one with a camcorder profile.
        activity.binding.imgSwitch.performClick();
        // The back sensor is at 90 degrees and the display at 180: the hint wraps to 270.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        activity.binding.imgVideo.performClick();
        idle(0);
        assertTrue(activity.recording);
        // Reaching STATE_RECORDING shows that the wrapped orientation hint did not stop the start.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING,
                shadowOf(activity.mediaRecorder).getState());
    }
}
