// Stand-in for the media player's timeline, which SimpleExoPlayerView only passes by.
package com.google.android.exoplayer2;

/**
 * Empty and concrete here; the library's Timeline is abstract, with window and period queries.
 */
public class Timeline {
}
