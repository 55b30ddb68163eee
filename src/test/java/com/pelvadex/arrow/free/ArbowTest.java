/*
 * Base of the game's tests. Before each test it launches ArbowActivity through its full start-up
 * and keeps the controller, activity and game view, and its helpers feed touch events straight to
 * the view. The shooting helpers set the target's static place, shoot, and wait on the view's
 * shootThread, so a test reads results only after the flight thread has ended.
 */
package com.pelvadex.arrow.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts ArrowApp and ArbowActivity as the host does, on the 1136 x 682 screen the game is laid
 * out for, so design coordinates are pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1136dp-h682dp-land-mdpi")
public abstract class ArbowTest {

    ActivityController<ArbowActivity> controller;
    ArbowActivity activity;
    ArbowView view;

    @Before
    public void startApp() {
        // Gives every sound source an empty MediaInfo, so the activity's media players can be set
        // up under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(ArbowActivity.class).setup();
        activity = controller.get();
        view = activity.arbowView;
    }

    void touch(int action, int x, int y) {
        // Each event is built with time 0 and no meta state; only the action and the position
        // reach the view.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void idle() {
        // Runs everything due on the main looper, so posted effects are visible to the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the target's face at x, its top at y, and shoots level at full pull. */
    void shootAt(int x, int y) throws InterruptedException {
        Target.position = x;
        Target.top = y;
        // All three events share one point, so the aim does not change between the drag and the
        // release.
        touch(MotionEvent.ACTION_DOWN, Bow.pivotX - 200, Bow.pivotY);
        touch(MotionEvent.ACTION_MOVE, Bow.pivotX - 200, Bow.pivotY);
        touch(MotionEvent.ACTION_UP, Bow.pivotX - 200, Bow.pivotY);
        // join blocks until the shot's thread ends, so score, arrows and mode are final when the
        // caller asserts.
        view.shootThread.join();
    }

    /** A target close in front of the bow, centred on the level shot. */
    void shootBullseye() throws InterruptedException {
        // Setting top to pivotY minus half the board puts the board's middle on the arrow's line:
        // with a 200-high board, top is pivotY - 100.
        shootAt(Bow.pivotX + 150, Bow.pivotY - Target.height / 2);
    }

    /** A target high on the right, which the level shot passes under. */
    void shootMiss() throws InterruptedException {
        shootAt(900, 0);
    }

    /** The last arrow misses: the game is over. */
    void endGame() throws InterruptedException {
        // With one arrow left, the miss uses up the last arrow and the view switches to END.
        view.arrow.arrowsLeft = 1;
        shootMiss();
    }

    /** Presses the END screen's menu at height y: RETRY, HOME and EXIT rows lie from 2/5 down. */
    void pressEndMenu(int y) {
        // x is 355 on the design screen; the tests press y 238 for RETRY, 341 for HOME and 443 for
        // EXIT.
        touch(MotionEvent.ACTION_DOWN, 1136 / 8 + 1136 * 3 / 16, y);
    }

    void play() {
        tap(150, 430);
    }
}
