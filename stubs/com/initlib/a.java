// Stand-in for the start-up library that ArbowActivity starts; what it starts is an outside
// service, so here it starts nothing.
package com.initlib;

import android.content.Context;

public class a {

    public static a a(Context context) {
        return new a();
    }

    public void e() {
    }
}
