// Stand-in for Google Play services' GoogleApiClient as Google Play Games uses it. Sign-in is a
// service that is not rebuilt: the first connect fails with a resolution that asks for an
// account, and a connect after that resolution was started connects, as once an account is
// chosen. disconnect drops an unfinished resolution; the chosen account stays until Games.signOut.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private boolean connected;
    private boolean resolutionStarted;
    public boolean accountChosen;

    /** What Games was given for the signed-in player: best score per leaderboard, achievements. */
    public final Map<String, Long> scores = new HashMap<>();
    public final Set<String> unlocked = new HashSet<>();

    /**
     * Public here; the library's client is abstract and made with GoogleApiClient.Builder.
     */
    public GoogleApiClient(Context context, ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    /**
     * Calls back synchronously inside connect, while the library connects in the background and
     * calls back later.
     */
    public void connect() {
        if (connected) {
            return;
        }
        if (accountChosen || resolutionStarted) {
            accountChosen = true;
            resolutionStarted = false;
            connected = true;
            callbacks.onConnected(null);
        } else {
            resolutionStarted = true;
            Intent chooser = new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT");
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                    PendingIntent.getActivity(context, 0, chooser, 0)));
        }
    }

    public void disconnect() {
        connected = false;
        resolutionStarted = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
