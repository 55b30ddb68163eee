// Stand-in for the mobilytics ad manager, an ad service that is not rebuilt: set-up reports at
// once, a load completes at once, an ad is ready from a completed load until it is played, and
// playing shows nothing. It remembers the host activity's last lifecycle step.
package org.mobilytics.ads;

import android.app.Activity;

public class AdsManager {

    private static final AdsManager instance = new AdsManager();

    private boolean adReady;
    public int adsPlayed;
    public String lifecycle;

    public static AdsManager getInstance() {
        return instance;
    }

    public void initSdks(Activity activity, InitSdksListener listener) {
        adReady = false;
        listener.onInitResult(0);
    }

    public void loadAds(Activity activity, LoadAdsListener listener) {
        adReady = true;
        listener.onAdRequestResult(0, null);
        listener.onLoadResult(0);
    }

    public boolean isAdReady() {
        return adReady;
    }

    public void playAd(PlayAdListener listener) {
        if (!adReady) {
            listener.onAdError("no ad loaded");
            return;
        }
        adReady = false;
        adsPlayed++;
        listener.onStart();
        listener.onAdComplete();
        listener.onAdClose();
    }

    public void onResume(Activity activity) {
        lifecycle = "resume";
    }

    public void onPause(Activity activity) {
        lifecycle = "pause";
    }

    public void onStart(Activity activity) {
        lifecycle = "start";
    }

    public void onStop(Activity activity) {
        lifecycle = "stop";
    }

    public void onDestroy(Activity activity) {
        lifecycle = "destroy";
    }
}
