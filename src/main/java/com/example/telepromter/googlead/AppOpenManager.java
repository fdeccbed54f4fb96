/*
 * Shows an app-open ad when the app process returns to the foreground. Activity callbacks track
 * the current activity, and observing the process lifecycle makes onStart run on each foreground
 * entry. loadAd fetches an ad and stores it with its load time. showAdIfAvailable shows a cached
 * ad that is under four hours old; otherwise it starts a load. After the ad is dismissed it clears
 * the ad and loads the next one. The static flags isShowingAd and skipNextAd are shared with other
 * code, to avoid overlapping ads and to suppress one ad.
 */
package com.example.telepromter.googlead;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.telepromter.activity.CameraActivity;
import com.example.telepromter.activity.CreationActivity;
import com.example.telepromter.activity.SplashScreenActivity;
import com.example.telepromter.utils.TeleprompterApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vksoft.telepromter.video.captions.R;

import java.util.Date;

import unnamed.AdsInitializer;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final TeleprompterApplication application;
    public Activity currentActivity;
    /**
     * Static, so it is shared by all instances. It becomes true only once the ad has actually
     * appeared on screen.
     */
    public static boolean isShowingAd = false;
    /**
     * Milliseconds since the epoch of the last successful load. It stays 0 until an ad loads.
     */
    public long loadTime = 0;
    public static boolean skipNextAd = false;
    public AppOpenManager(TeleprompterApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    public void loadAd() {
        // With a fresh ad already cached this returns early, so repeated calls do not request
        // another ad.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(final AppOpenAd ad) {

                AppOpenManager.this.appOpenAd = ad;
                // Stamps the load time that wasLoadedWithin uses for the four-hour expiry.
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        };
        AdRequest request = buildAdRequest();
        AdsInitializer.getInstance().initialize(application);
        AppOpenAd.load(
                application, application.getString(R.string.app_open), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }



    public final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        // Example: an ad loaded 3 h 59 min ago gives 14,340,000 < 14,400,000 ms and is available.
        // At exactly 4 h it is not.
        return appOpenAd != null && wasLoadedWithin(4);
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                     // The ad must be cleared before loadAd. If the old ad were still set,
                     // isAdAvailable would stay true and loadAd would return without loading.
                     appOpenAd = null;
                    isShowingAd = false;

                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {}

                @Override
                public void onAdShowedFullScreenContent() {
                    // The flag is raised here rather than before show, so it reflects an ad that
                    // is really on screen.
                    isShowingAd = true;
                }
            };
             appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
             // Shown over the activity most recently started or resumed.
             appOpenAd.show( currentActivity);

        } else {
            // When no fresh ad exists or one is already showing, this prepares an ad for the next
            // foreground entry. loadAd skips the request if a fresh ad is cached.
            loadAd();
        }
    }
    public final boolean wasLoadedWithin(long hours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * hours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference so a destroyed activity is not kept. Any destroyed activity clears
        // it.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}


    // skipNextAd suppresses a single ad on the camera and creation screens; the splash screen never shows one
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Example: with skipNextAd true and CameraActivity current, this start shows nothing and
        // resets the flag, so the following start shows an ad.
        if (currentActivity instanceof CameraActivity) {
            if (skipNextAd) {
                skipNextAd = false;
            } else {
                showAdIfAvailable();
            }
        }else if (currentActivity instanceof CreationActivity) {
            if (skipNextAd) {
                skipNextAd = false;
            } else {
                showAdIfAvailable();
            }
        }else if (currentActivity instanceof SplashScreenActivity) {  }
        else {
            showAdIfAvailable();
        }
        Log.d("AppOpenManager", "onStart");
    }
}
