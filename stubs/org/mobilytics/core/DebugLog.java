// Stand-in for the mobilytics ad SDK's log switch; the stand-in logs nothing.
package org.mobilytics.core;

public class DebugLog {

    public static void showLog(boolean show) {
    }
}
