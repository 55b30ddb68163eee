// Stand-in for Fabric, which starts crash-reporting kits; crash reports go to no server here.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    public static List<Crashlytics> kits;

    /**
     * Returns nothing and starts no kit; the library's with takes any Kit and returns a Fabric.
     */
    public static void with(Context context, Crashlytics... started) {
        kits = Arrays.asList(started);
    }
}
