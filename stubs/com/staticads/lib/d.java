// Stand-in for the static-ads library's activity hooks: it records the banner and interstitials
// asked for and the activity's last lifecycle step, and shows no ad.
package com.staticads.lib;

import android.app.Activity;

public class d {

    public static String banner;
    public static BannerPosition bannerPosition;
    public static String interstitial;
    public static String lifecycle;

    public static void a(Activity host) {
        lifecycle = "create";
    }

    public static void a(Activity host, String placement, BannerPosition position) {
        banner = placement;
        bannerPosition = position;
    }

    public static void a(String placement, c_2 callback) {
        interstitial = placement;
    }

    public static void b(Activity host) {
        lifecycle = "start";
    }

    public static void c(Activity host) {
        lifecycle = "stop";
    }

    public static void d(Activity host) {
        lifecycle = "destroy";
    }
}
