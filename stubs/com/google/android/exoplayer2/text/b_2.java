// Stand-in for the media player's cue: one piece of subtitle text.
package com.google.android.exoplayer2.text;

public class b_2 {

    public final CharSequence a;

    public b_2(CharSequence text) {
        a = text;
    }
}
