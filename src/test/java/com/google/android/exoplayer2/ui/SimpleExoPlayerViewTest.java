/*
 * Runs SimpleExoPlayerView in a Robolectric activity, built from attributes for a fixed-width
 * resize mode, a 3000 ms controller timeout and a 2000 ms rewind step, and checks how it wires
 * itself to a SimpleExoPlayer. The tests call the player's listener fields directly to feed in
 * video sizes, cues, first frames and state changes. They then read the frame's height, the
 * subtitle view, the shutter and the controller to see the effect.
 */
package com.google.android.exoplayer2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.exoplayer2.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.text.Cue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SimpleExoPlayerViewTest {

    private SimpleExoPlayerView view;
    private AspectRatioFrameLayout frame;
    private PlaybackControlView controller;
    private final SimpleExoPlayer player = new SimpleExoPlayer();

    @Before
    public void create() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new SimpleExoPlayerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.resize_mode, "fixed_width")
                .addAttribute(R.attr.show_timeout, "3000")
                .addAttribute(R.attr.rewind_increment, "2000")
                .build());
        activity.setContentView(view);
        frame = (AspectRatioFrameLayout) view.findViewById(R.id.video_frame);
        controller = (PlaybackControlView) view.findViewById(R.id.control);
    }

    private void down() {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /**
     * Measuring the whole view at exactly 1600 by 1600 lets the aspect-ratio frame set its own
     * height from the last video size.
     */
    private int frameHeightAt1600() {
        view.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        return frame.getMeasuredHeight();
    }

    @Test
    public void playsThroughAnAttachedPlayer() {
        assertEquals(2000, controller.rewindMs);
        view.setPlayer(player);
        assertTrue(view.getVideoSurfaceView() instanceof SurfaceView);
        assertSame(view.getVideoSurfaceView(), frame.getChildAt(0));
        assertSame(view.getVideoSurfaceView(), player.surfaceView);
        assertSame(player, controller.player);
        assertTrue("an idle player keeps the controller up", controller.isVisible());

        player.videoListener.onVideoSizeChanged(1920, 1080, 0, 1f);
        // In fixed-width mode the width stays 1600 and the height follows the ratio: 1600 × 1080 /
        // 1920 = 900.
        assertEquals(900, frameHeightAt1600());

        player.textOutput.onCues(Collections.singletonList(new Cue("Hello")));
        assertEquals("Hello", ((SubtitleView) view.findViewById(R.id.subtitles)).cues.get(0).text);

        View shutter = view.findViewById(R.id.shutter);
        player.videoListener.onRenderedFirstFrame();
        assertEquals(View.GONE, shutter.getVisibility());

        // Each touch toggles the controller, so the first down hides it and the second brings it
        // back. After hide, a centre key press shows it again.
        down();
        assertFalse(controller.isVisible());
        down();
        assertTrue(controller.isVisible());
        controller.hide();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(controller.isVisible());

        // Detaching brings the shutter back over the surface and takes the controller down.
        view.setPlayer(null);
        assertEquals(View.VISIBLE, shutter.getVisibility());
        assertFalse(controller.isVisible());
    }

    @Test
    public void zeroHeightGivesASquare() {
        view.setPlayer(player);
        player.videoListener.onVideoSizeChanged(640, 0, 0, 1f);
        // A zero video height still gives a finite layout: the frame comes out square, 1600 high.
        assertEquals(1600, frameHeightAt1600());
    }

    @Test
    public void controllerHidesAfterItsTimeoutOnlyWhilePlaying() {
        view.setPlayer(player);
        // Idle (1), ended (4) and paused in state 3 (playWhenReady false) each wait a full timeout
        // without the controller hiding.
        for (int state : new int[] {1, 4, 3}) {
            player.playbackState = state;
            player.playWhenReady = state != 3;
            player.listeners.get(0).onPlayerStateChanged(player.playWhenReady, state);
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
            assertTrue("idle, ended or paused: it stays up", controller.isVisible());
        }
        player.playWhenReady = true;
        player.listeners.get(0).onPlayerStateChanged(true, 3);
        // Once playing, the controller hides exactly at the 3000 ms timeout: it is still up at
        // 2999 ms and gone one millisecond later.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertTrue(controller.isVisible());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(controller.isVisible());
    }

    @Test
    public void detachingClearsTheOldPlayer() {
        // Attach and detach must undo each other: every listener, the surface and the controller's
        // player are cleared on the old player.
        view.setPlayer(player);
        view.setPlayer(null);
        assertNull(player.textOutput);
        assertNull(player.videoListener);
        assertTrue(player.listeners.isEmpty());
        assertNull(player.surfaceView);
        assertNull(controller.player);
    }
}
