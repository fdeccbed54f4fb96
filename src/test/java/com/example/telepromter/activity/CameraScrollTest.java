package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityCameraBinding;

@RunWith(RobolectricTestRunner.class)
public class CameraScrollTest {

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void playScrollsTheScriptAndSpeedStepsFollowTheTable() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            text.append("Line ").append(i).append('\n');
        }
        CameraActivity activity = CameraTestSupport.start(text.toString());
        ActivityCameraBinding b = activity.binding;
        ScrollView scroll = b.slideShowScroll;
        // Frames take no clock time, so the scroller's own delays alone set the pace.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);

        // Play: one pixel every 40 ms (applySpeed's default); the chronometer counts from zero.
        b.showPlay.performClick();
        assertFalse(activity.scroller.paused);
        assertEquals(View.INVISIBLE, b.lHeader.getVisibility());
        assertEquals(View.INVISIBLE, b.lRecentImage.getVisibility());
        idle(1000);
        assertEquals(25, scroll.getScrollY());
        assertEquals(1000, SystemClock.elapsedRealtime() - b.chronometer.getBase());

        // + goes from step 5 to 6: speedTable[6] = 26 ms a pixel.
        b.imgSpeedPlus.performClick();
        assertEquals(6, activity.scrollSpeed);
        assertEquals("6", b.textViewSpeed.getText().toString());
        int y = scroll.getScrollY();
        idle(260);
        assertEquals(y + 10, scroll.getScrollY());

        // - twice: step 4, speedTable[4] = 29 ms a pixel.
        b.imgSpeedMinus.performClick();
        b.imgSpeedMinus.performClick();
        assertEquals(4, activity.scrollSpeed);
        assertEquals("4", b.textViewSpeed.getText().toString());
        y = scroll.getScrollY();
        idle(290);
        assertEquals(y + 10, scroll.getScrollY());

        // Pause: scrolling stops and the header comes back; the paused time is not counted.
        b.showPlay.performClick();
        assertTrue(activity.scroller.paused);
        assertEquals(View.VISIBLE, b.lHeader.getVisibility());
        y = scroll.getScrollY();
        idle(2000);
        assertEquals(y, scroll.getScrollY());
        b.showPlay.performClick();
        assertEquals(1550, SystemClock.elapsedRealtime() - b.chronometer.getBase());
        idle(29);
        assertEquals(y + 1, scroll.getScrollY());

        // A new start goes on at the speed the steps left: speedTable[4] = 29 ms a pixel.
        b = CameraTestSupport.start(text.toString()).binding;
        b.showPlay.performClick();
        y = b.slideShowScroll.getScrollY();
        idle(290);
        assertEquals(y + 10, b.slideShowScroll.getScrollY());
    }
}
