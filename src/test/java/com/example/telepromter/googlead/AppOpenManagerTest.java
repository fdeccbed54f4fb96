package com.example.telepromter.googlead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.example.telepromter.activity.CameraActivity;
import com.example.telepromter.activity.CreationActivity;
import com.example.telepromter.activity.ListContentsActivity;
import com.example.telepromter.activity.SplashScreenActivity;
import com.example.telepromter.utils.TeleprompterApplication;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

/**
 * Drives the real process lifecycle: ProcessLifecycleOwner reports ON_START through
 * AppOpenManager_LifecycleAdapter when the app comes back after all its activities stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private final TeleprompterApplication app = (TeleprompterApplication) RuntimeEnvironment.getApplication();
    private AppOpenManager manager;

    /** The screen on show; the test's end closes it, so the next test starts from the background. */
    private ActivityController<?> screen;

    @Before
    public void setUp() {
        // Android starts the manifest's providers before the Application's onCreate; Robolectric
        // only when one is first used, so this one, which ProcessLifecycleOwner needs, starts here.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        resetStatics(); // other tests may have picked an image
        manager = app.getAppOpenManager();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
        resetStatics();
    }

    private static void resetStatics() {
        TeleprompterApplication.appOpenManager = null;
        AppOpenManager.skipNextAd = false;
        AppOpenManager.isShowingAd = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, then back to the app: the process stops 700 ms after its last pause. */
    private void backgroundAndBack() {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        screen.restart().resume();
        idle();
    }

    /** Asserts whether the ad was shown (shown, dismissed, a new one loaded) and returns the ad now held. */
    private AppOpenAd check(AppOpenAd before, boolean shown) {
        assertNotNull(manager.appOpenAd);
        assertEquals(shown, before != manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        return manager.appOpenAd;
    }

    @Test
    public void adShowsOnReturnToListAndCreations() {
        screen = Robolectric.buildActivity(ListContentsActivity.class).setup();
        idle();
        AppOpenAd ad = check(null, true);
        backgroundAndBack();
        ad = check(ad, true);
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(CreationActivity.class).setup();
        backgroundAndBack();
        check(ad, true);
    }

    @Test
    public void skippedOnceAfterImagePickAndNeverOnSplash() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class).setup();
        screen = camera;
        idle();
        AppOpenAd ad = check(null, true);
        camera.get().binding.btnGallery.performClick();
        assertTrue(AppOpenManager.skipNextAd);
        backgroundAndBack();
        ad = check(ad, false);
        assertFalse(AppOpenManager.skipNextAd);
        backgroundAndBack();
        ad = check(ad, true);
        camera.pause().stop().destroy();

        screen = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        backgroundAndBack();
        check(ad, false);
    }
}
