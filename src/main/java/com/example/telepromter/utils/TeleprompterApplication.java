/*
 * Application subclass that installs MultiDex as the base context attaches, starts ad setup when
 * the process is created, and keeps one shared app-open ad manager.
 */
package com.example.telepromter.utils;

import android.app.Application;
import android.content.Context;

import com.example.telepromter.googlead.AppOpenManager;

import androidx.multidex.MultiDex;

import unnamed.AdsInitializer;

public class TeleprompterApplication extends Application {

    /**
     * Static, so one instance is shared across the process; it is created lazily by
     * getAppOpenManager.
     */
    public static AppOpenManager appOpenManager;
    /**
     * The first call only constructs the manager; each later call runs loadAd on the existing one
     * before returning it.
     */
    public AppOpenManager getAppOpenManager() {
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(this);
        } else {
            appOpenManager.loadAd();
        }
        return appOpenManager;
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    public final void initAds() {
        AdsInitializer.getInstance().initialize(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initAds();
    }

}
