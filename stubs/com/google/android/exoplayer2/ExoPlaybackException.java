// Stand-in for the media player's playback error.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {

    /**
     * A public message constructor here; the library builds these errors through static factories
     * and records a type.
     */
    public ExoPlaybackException(String message) {
        super(message);
    }
}
