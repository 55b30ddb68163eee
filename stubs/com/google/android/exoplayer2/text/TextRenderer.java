// Stand-in for the media player's text renderer type, whose output SimpleExoPlayerView is.
package com.google.android.exoplayer2.text;

import java.util.List;

/**
 * An interface here; the library's TextRenderer is a renderer class that holds this Output
 * interface.
 */
public interface TextRenderer {

    /** Receives the cues to show now. */
    interface Output {
        void onCues(List<Cue> cues);
    }
}
