/*
 * Runs a cold start under Robolectric. It checks the Application class and builds the splash from
 * the package's launch intent. It then lets two seconds of main-looper time pass and expects the
 * splash to have started the script list and to be finishing. Last it builds the list screen from
 * the intent the splash sent. The println lines only trace which screens were reached.
 */
package com.example.telepromter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.telepromter.activity.ListContentsActivity;
import com.example.telepromter.activity.SplashScreenActivity;
import com.example.telepromter.utils.TeleprompterApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app from the manifest's launcher intent, as a launcher would, and prints each screen
 * it reaches: the Application, the splash, then the script list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherIntentReachesTheScriptList() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        assertTrue(app instanceof TeleprompterApplication);

        // The launch intent carries the manifest's launcher action and category, so the splash
        // receives the intent a launcher would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        System.out.println("Screen: " + splash.getClass().getName());

        // Delayed work the splash posts runs only when the paused main looper is moved forward.
        // Two seconds covers any delay up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ListContentsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from next gives the list screen exactly the extras the splash put on its
        // intent.
        Activity list = Robolectric.buildActivity(ListContentsActivity.class, next).setup().get();
        System.out.println("Screen: " + list.getClass().getName());
    }
}
