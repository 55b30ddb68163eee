/*
 * Exercises the game rules through the view: the sound toggle and its saved setting, scoring a
 * round, aiming and pulling the bow, and the END screen's menu. It also checks the top-five high
 * scores kept in the ArbowShared preferences and the limits of Target.getHitScore, Bow.aim and
 * Arrow.drag. Shots go through the ArbowTest helpers, which wait for the flight thread. The fade
 * thread is joined where a test needs the target to have moved.
 */
package com.pelvadex.arrow.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameTest extends ArbowTest {

    /**
     * Reads the same preferences file the game saves to, in private mode.
     */
    private SharedPreferences saved() {
        return activity.getSharedPreferences("ArbowShared", 0);
    }

    @Test
    public void soundIconTogglesSoundAndPauseSavesIt() {
        assertTrue(view.soundEnabled);
        tap(1060, 50);
        assertFalse(view.soundEnabled);
        controller.pause();
        assertFalse(saved().getBoolean("isSound", true));
        view.soundEnabled = true;
        // Changing the field before resume shows that resume reloads the saved value rather than
        // keeping the one in memory.
        controller.resume();
        assertFalse(view.soundEnabled);
    }

    @Test
    public void roundScoresHitsAndCountsMisses() throws InterruptedException {
        play();
        assertEquals(ArbowView.GameMode.PLAY, view.mode);

        shootBullseye();
        int hitAt = Target.position;
        assertEquals(50, view.arrow.score);
        // A round starts with 20 arrows, and the bullseye leaves the count there.
        assertEquals("a bullseye gives the arrow back", 20, view.arrow.arrowsLeft);
        // The target moves only once the fade thread ends, so it is joined before the positions
        // are compared.
        view.arrow.fadeThread.join();
        assertNotEquals("the target moves after a hit", hitAt, Target.position);

        shootMiss();
        assertEquals(50, view.arrow.score);
        assertEquals(19, view.arrow.arrowsLeft);
        // A miss costs one arrow, leaves the score alone and returns the arrow to NONE.
        assertEquals(Arrow.ArrowStatus.NONE, view.arrow.status);
    }

    @Test
    public void dragAimsAndPullsTheBow() {
        play();
        touch(MotionEvent.ACTION_DOWN, Bow.pivotX - 100, Bow.pivotY + 60);
        assertEquals(Arrow.ArrowStatus.DRAG, view.arrow.status);
        // A point 60 below and 100 behind the pivot gives a negative angle, which aims up on
        // screen.
        assertTrue("pulled down behind the bow, it aims up", Bow.angle < 0);
        assertTrue(view.arrow.pull > 0);
    }

    @Test
    public void lastArrowEndsTheGameAndKeepsTheTopFive() throws InterruptedException {
        play();
        view.arrow.score = 120;
        endGame();
        assertEquals(ArbowView.GameMode.END, view.mode);
        assertEquals(120, saved().getInt("hs[0]", 0));
        // Slot 1 holds a stored 0 rather than the -1 default, so all five slots are written even
        // when empty.
        assertEquals(0, saved().getInt("hs[1]", -1));
    }

    @Test
    public void saveScoresKeepsTheFiveBestInOrder() {
        // Six slots for five kept scores: 35 goes in after 40 and pushes 10 out of the top five.
        view.arrow.highScores = new int[] {50, 40, 30, 20, 10, 0};
        view.arrow.score = 35;
        view.arrow.saveScores();
        int[] kept = new int[5];
        for (int i = 0; i < 5; i++) {
            kept[i] = saved().getInt("hs[" + i + "]", -1);
        }
        assertArrayEquals(new int[] {50, 40, 35, 30, 20}, kept);
    }

    @Test
    public void endScreenRetryAndHome() throws InterruptedException {
        play();
        endGame();
        pressEndMenu(682 * 2 / 5 - 682 / 20);
        assertEquals(ArbowView.GameMode.PLAY, view.mode);
        // RETRY starts a new game with the full 20 arrows.
        assertEquals(20, view.arrow.arrowsLeft);

        endGame();
        pressEndMenu(682 / 2);
        assertEquals(ArbowView.GameMode.HOME, view.mode);
    }

    @Test
    public void endScreenExitAsksFirst() throws InterruptedException {
        play();
        endGame();
        pressEndMenu(682 * 3 / 5 + 682 / 20);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage());
        // Declining keeps the END screen and accepting returns to HOME; idle lets the dialog's
        // choice take effect.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(ArbowView.GameMode.END, view.mode);

        pressEndMenu(682 * 3 / 5 + 682 / 20);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ArbowView.GameMode.HOME, view.mode);
    }

    @Test
    public void scoresTogglesTheTopFiveWhenSignedOut() {
        tap(150, 525);
        assertTrue(view.showHighscore);
        // Signed out, the Scores tap only toggles the local top five on and off.
        tap(150, 525);
        assertFalse(view.showHighscore);
    }

    @Test
    public void hitScoreByRing() {
        Target target = view.target;
        Target.position = 800;
        Target.top = 200;
        int middle = 200 + Target.height / 2;
        assertEquals("in flight", 0, target.getHitScore(700, middle));
        // At 1136 wide the board is 200 high, so its middle is at 300. A tip 20 below the middle
        // is ring 1 and scores 40. The top edge at 200 is 100 away and clamps to the outer 10. At
        // y 401 the tip is 101 away, past the board, which scores -1.
        assertEquals(50, target.getHitScore(800, middle));
        assertEquals(40, target.getHitScore(800, middle + Target.height / 10));
        assertEquals(10, target.getHitScore(800, 200));
        assertEquals("past the face below the board", -1, target.getHitScore(800, 200 + Target.height + 1));
        // y 683 is past the 682-high screen, so this is a miss even though x is still short of the
        // face.
        assertEquals("off the bottom", -1, target.getHitScore(100, 683));
        assertEquals("off the right", -1, target.getHitScore(1137, 100));
    }

    @Test
    public void aimStaysInItsLimits() {
        view.bow.aim(Bow.pivotX - 10, Bow.pivotY + 500, Bow.pivotX - 10);
        // The angle is clamped to -85 at one end and 45 at the other, however far the finger goes.
        assertEquals(-85, Bow.angle, 0);
        view.bow.aim(Bow.pivotX - 100, Bow.pivotY - 500, Bow.pivotX - 100);
        assertEquals(45, Bow.angle, 0);
        view.bow.aim(Bow.pivotX + 100, Bow.pivotY, Bow.pivotX - 100);
        // A point in front of the pivot is ignored, so the angle keeps its last value.
        assertEquals("no aim from the other side of the pivot", 45, Bow.angle, 0);
    }

    @Test
    public void pullStaysInItsLimits() {
        Arrow arrow = view.arrow;
        arrow.drag(Bow.pivotX - 10, Bow.pivotY);
        // Ten pixels behind the pivot is inside the string's rest, so there is no pull. The
        // screen's left edge reaches maxPull.
        assertEquals("closer than the string pulls nothing", 0, arrow.pull, 0);
        arrow.drag(0, Bow.pivotY);
        assertEquals(arrow.maxPull, arrow.pull, 0);
        int rest = Bow.pivotX - Bow.topPoint.x;
        arrow.drag(Bow.pivotX + rest + 40, Bow.pivotY);
        // Forty pixels in front of the string's rest pulls 10, a quarter of that distance.
        assertEquals("in front of the bow it pulls a quarter", 10, arrow.pull, 0);
    }
}
