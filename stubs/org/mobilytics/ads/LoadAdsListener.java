// Stand-in for the mobilytics ad SDK's load callback.
package org.mobilytics.ads;

public interface LoadAdsListener {
    void onLoadResult(int code);

    void onError(String error);

    void onAdRequestResult(int code, String error);
}
