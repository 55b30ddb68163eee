// Stand-in for the media player's ExoPlayer type, whose playback states and event listener
// SimpleExoPlayerView uses.
package com.google.android.exoplayer2;

/**
 * Only two of the library's four playback states, and none of its player methods.
 */
public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_ENDED = 4;

    /** Timeline, loading, state, error and position-discontinuity events. */
    interface EventListener {
        void onTimelineChanged(Timeline timeline, Object manifest);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity();
    }
}
