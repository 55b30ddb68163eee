// Stand-in for the media player's event listener type that SimpleExoPlayerView implements.
package com.google.android.exoplayer2;

public interface d_2 {

    /** Timeline, loading, state, error and position-discontinuity events. */
    interface a {
        void a(n timeline, Object manifest);

        void c(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void a(ExoPlaybackException error);

        void f();
    }
}
