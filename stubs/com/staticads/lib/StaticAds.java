// Stand-in for the static-ads library: it keeps the banner placements it is given and serves no
// ads.
package com.staticads.lib;

import android.content.Context;

import java.util.List;

public class StaticAds {

    public static List<String> banners;
    public static boolean started;

    public static void init(List<String> bannerPlacements, List<String> interstitialPlacements, Context context) {
        banners = bannerPlacements;
        started = false;
    }

    public static void start() {
        started = true;
    }
}
