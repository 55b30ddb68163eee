// Stand-in for the cross-promotion library: it remembers that it was set up and shows nothing.
package com.pelvadex.xpromo;

import android.content.Context;

public class XPromo {

    public static Context context;

    public static void init(Context appContext, int mode) {
        context = appContext;
    }
}
