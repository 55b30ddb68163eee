// Stand-in for the mobilytics ad SDK's entry point: an ad service that is not rebuilt, so setting
// it up and pausing it do nothing here.
package org.mobilytics;

import android.app.Activity;

public class C {

    public static void initialize(Activity activity, boolean testMode) {
    }

    public static void setPaused(Activity activity, boolean isPaused) {
    }
}
