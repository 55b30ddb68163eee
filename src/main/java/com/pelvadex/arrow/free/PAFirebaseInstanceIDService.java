package com.pelvadex.arrow.free;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Extension of a {@link FirebaseInstanceIdService} to override behaviour of tokenRefresh event.
 */
public class PAFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Called when token refresh has been triggered.
     */
    @Override
    public void onTokenRefresh() {

    }
}
