// Stand-in for the offersrings app wall, an ad service that is not rebuilt: it reports ready a
// moment after its setup, and show opens a plain wall with no offers that the user closes.
package com.orsdk.offersrings.e;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.orsdk.offersrings.appwall.b;
import com.orsdk.offersrings.appwall.d;

public class a {

    /** How long the stand-in's setup takes before it reports ready. */
    public static final long SETUP_MS = 1000;

    private final String appKey;
    private Activity activity;
    private d listener;

    public a(String appKey, Context context) {
        this.appKey = appKey;
    }

    public void a(Activity host, b wallConfig, final d wallListener) {
        activity = host;
        listener = wallListener;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        }, SETUP_MS);
    }

    public void a() {
        AlertDialog wall = new AlertDialog.Builder(activity)
                .setTitle("More apps")
                .setMessage("No offers for " + appKey)
                .setPositiveButton("Close", null)
                .create();
        wall.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.b();
            }
        });
        wall.show();
    }
}
