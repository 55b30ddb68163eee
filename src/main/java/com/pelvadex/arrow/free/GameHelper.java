/*
 * Keeps one GoogleApiClient for the activity and turns its callbacks into the listener's success
 * or failure. setup must come first, because it builds the client that onStart, onStop, sign-in
 * and sign-out all use. onStart connects when connectOnStart allows, and onStop disconnects. A
 * failed connection is resolved only after beginUserInitiatedSignIn, through
 * startResolutionForResult. onActivityResult then either connects again or reports failure.
 */
package com.pelvadex.arrow.free;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in to Google Play Games for BaseGameActivity and tells its listener how that
 * went. A sign-in that needs the player (choosing an account) is resolved only when the player
 * asked to sign in; its answer comes back through onActivityResult.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    // Request code of the sign-in resolution; 10 and 11 are the game's own views.
    static final int RC_RESOLVE = 9001;

    private Activity activity;
    private GoogleApiClient apiClient;
    private GameHelperListener listener;
    private boolean connectOnStart = true;
    /**
     * Set by beginUserInitiatedSignIn and cleared on success or when a resolution starts, so one
     * request starts at most one resolution.
     */
    private boolean userInitiatedSignIn = false;

    /**
     * @param clients the Play services clients to use; only the games client is offered.
     */
    public GameHelper(Activity activity, int clients) {
        this.activity = activity;
    }

    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        // The helper is both the connection and the failure callback, so every connect ends in
        // onConnected or onConnectionFailed.
        apiClient = new GoogleApiClient(activity, this, this);
    }

    public void onStart(Activity act) {
        // The activity is replaced on each start, so a resolution is started from whichever
        // activity is current.
        activity = act;
        if (connectOnStart) {
            apiClient.connect();
        }
    }

    public void onStop() {
        apiClient.disconnect();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Results for other request codes, such as the game's leaderboard and achievement views,
        // are left to the caller.
        if (requestCode != RC_RESOLVE) {
            return;
        }
        if (responseCode == Activity.RESULT_OK) {
            // After RESULT_OK the sign-in completes through onConnected, or fails through
            // onConnectionFailed.
            apiClient.connect();
        } else {
            apiClient.disconnect();
            listener.onSignInFailed();
        }
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        // Also false before setup, when there is no client yet.
        return apiClient != null && apiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        userInitiatedSignIn = true;
        apiClient.connect();
    }

    public void signOut() {
        // Signing out of an unconnected client does nothing, and the listener is not told in
        // either case.
        if (apiClient.isConnected()) {
            Games.signOut(apiClient);
            apiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        userInitiatedSignIn = false;
        listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failure on an automatic connect, or one without a resolution, goes straight to
        // onSignInFailed.
        if (userInitiatedSignIn && result.hasResolution()) {
            // Clearing the flag first means that a second failure, after the player has answered,
            // is reported rather than resolved again.
            userInitiatedSignIn = false;
            try {
                result.startResolutionForResult(activity, RC_RESOLVE);
                return;
            } catch (IntentSender.SendIntentException e) {
                // The resolution could not start: the sign-in fails below.
            }
        }
        listener.onSignInFailed();
    }
}
