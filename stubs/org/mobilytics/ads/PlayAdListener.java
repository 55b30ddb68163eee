// Stand-in for the mobilytics ad SDK's playback callback.
package org.mobilytics.ads;

public interface PlayAdListener {
    void onStart();

    void onAdError(String error);

    void onAdComplete();

    void onAdClose();

    void onAdClick();
}
