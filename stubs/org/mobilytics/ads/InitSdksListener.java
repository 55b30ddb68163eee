// Stand-in for the mobilytics ad SDK's set-up callback.
package org.mobilytics.ads;

public interface InitSdksListener {
    void onInitResult(int code);

    void onError(String error);
}
