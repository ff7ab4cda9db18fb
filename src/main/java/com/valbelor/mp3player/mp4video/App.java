/*
 * Application subclass that, on creation, publishes itself and a main-thread Handler through
 * static fields, starts the Mobile Ads SDK with a listener, and sets a shared date pattern.
 */
package com.valbelor.mp3player.mp4video;

import android.os.Handler;

import com.google.android.gms.ads.MobileAds;

import dateformat.DateFormatConfig;

import ui.AppEventListener;

import com.orm.SugarApp;

public class App extends SugarApp {

    public static App instance;
    /**
     * Volatile so other threads see the handler once onCreate assigns it; it is null before that.
     */
    public static volatile Handler mainHandler;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(getMainLooper());

        MobileAds.initialize(this, AppEventListener.INSTANCE);
        DateFormatConfig.pattern = "MMM dd, yyyy";
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        System.gc();
    }
}
