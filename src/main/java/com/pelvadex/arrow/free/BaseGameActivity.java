package com.pelvadex.arrow.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Boilerplate that can be used to support Google Play Services.
 */
public abstract class BaseGameActivity extends AppCompatActivity implements GameHelper.GameHelperListener{

    // The game helper object. This class is mainly a wrapper around this object.
    protected GameHelper gameHelper;

    // clients requested from the game helper
    protected int requestedClients = 1;

    // whether to connect in onStart
    protected boolean connectOnStart = false;

    /**
     * Constructor: uses the default requested clients.
     */
    protected BaseGameActivity() {
        super();
    }

    /**
     * Constructor that allows you to specify which APIs you will use.
     */
    protected BaseGameActivity(int requestedClients) {
        super();
        setRequestedClients(requestedClients);
    }

    protected void setRequestedClients(int requestedClients) {
        this.requestedClients = requestedClients;
    }

    /**
     * Created lazily. requestedClients and connectOnStart must be set before the first call, since
     * later changes do not reach an existing helper.
     */
    public GameHelper getGameHelper() {
        if (gameHelper == null) {
            gameHelper = new GameHelper(this, requestedClients);
            gameHelper.setConnectOnStart(connectOnStart);
        }
        return gameHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This keeps a helper a subclass may already have created.
        if (gameHelper == null) {
            getGameHelper();
        }
        // Setup must follow super.onCreate and precede onStart, which forwards to the helper.
        gameHelper.setup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // The helper is created on demand so the result is always forwarded.
        if (gameHelper == null) {
            getGameHelper();
        }
        gameHelper.onActivityResult(requestCode, responseCode, intent);
    }

    /**
     * These delegates need onCreate to have run; before that gameHelper is null.
     */
    protected GoogleApiClient getApiClient() {
        return gameHelper.getApiClient();
    }

    protected boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    protected void beginUserInitiatedSignIn() {
        gameHelper.beginUserInitiatedSignIn();
    }

    protected void signOut() {
        gameHelper.signOut();
    }

}
