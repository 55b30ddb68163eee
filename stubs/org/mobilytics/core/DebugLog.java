// Stand-in for the mobilytics ad SDK's log switch.
package org.mobilytics.core;

public class DebugLog {

    public static boolean enabled;

    public static void showLog(boolean show) {
        enabled = show;
    }
}
