// Stand-in for the media player's cue: one piece of subtitle text.
package com.google.android.exoplayer2.text;

/**
 * Holds only text; the library's cue also carries alignment, line, position and size.
 */
public class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
