/*
 * Initializes app-wide SDKs once per process: XPromo, Crashlytics through Fabric, and StaticAds,
 * which is given one banner and one interstitial placement name before it starts.
 */
package com.pelvadex.arrow.free;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.pelvadex.xpromo.XPromo;
import com.staticads.lib.StaticAds;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;

/**
 * The {@link android.app.Application} for the app. Used to initialize, amongst other things, the Crashlytics kit.
 */
public class ArrowApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XPromo.init(this, 1);
        Crashlytics crashlyticsKit = new Crashlytics();
        Fabric.with(this, crashlyticsKit);
        StaticAds.init(Arrays.asList("MainScreenBottomBanner"), Arrays.asList("Interstitial"), this);
        StaticAds.start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes from secondary dex files load
        // during startup.
        MultiDex.install(this);
    }
}
