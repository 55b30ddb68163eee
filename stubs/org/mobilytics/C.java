// Stand-in for the mobilytics ad SDK's entry point: it remembers whether it is set up and paused.
package org.mobilytics;

import android.app.Activity;

public class C {

    public static boolean initialized;
    public static boolean paused;

    public static void initialize(Activity activity, boolean testMode) {
        initialized = true;
    }

    public static void setPaused(Activity activity, boolean isPaused) {
        paused = isPaused;
    }
}
