/*
 * Tests the Play Games side of the activity. It covers signing in and out through GameHelper, the
 * buttons that follow the sign-in state, and what is sent to the API client, whose scores and
 * unlocked collections the tests read back. Sign-in goes through the resolution path, so each test
 * taps the button and then answers through onActivityResult.
 */
package com.pelvadex.arrow.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;

public class PlayGamesTest extends ArbowTest {

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private GoogleApiClient client() {
        return activity.getApiClient();
    }

    /** Taps sign-in, then answers the account request that Play Games makes. */
    private void signIn(int answer) {
        // The tap must start a resolution, seen as an intent-sender request, or there would be
        // nothing to answer.
        activity.findViewById(R.id.sign_in_button).performClick();
        assertTrue("an account is asked for", shadowOf(activity).getLastIntentSenderRequest() != null);
        // The answer carries GameHelper.RC_RESOLVE, the code the resolution was started with;
        // GameHelper ignores any other code.
        activity.onActivityResult(GameHelper.RC_RESOLVE, answer, null);
    }

    @Test
    public void signInSwapsTheButtonsAndSubmitsTheStoredBest() {
        // A best score saved before sign-in is submitted as soon as the sign-in succeeds.
        activity.getSharedPreferences("ArbowShared", 0).edit().putInt("hs[0]", 340).commit();
        signIn(Activity.RESULT_OK);
        assertTrue(activity.isSignedIn());
        assertEquals(View.GONE, visibility(R.id.sign_in_button));
        assertEquals(View.VISIBLE, visibility(R.id.sign_out_button));
        assertEquals(View.VISIBLE, visibility(R.id.showLeaderboards));
        assertEquals(View.VISIBLE, visibility(R.id.showAch));
        assertEquals(Long.valueOf(340), client().scores.get(activity.getString(R.string.leaderboard_high_scores)));

        activity.findViewById(R.id.sign_out_button).performClick();
        assertFalse(activity.isSignedIn());
        assertEquals(View.VISIBLE, visibility(R.id.sign_in_button));
        assertEquals(View.GONE, visibility(R.id.sign_out_button));
        assertEquals(View.GONE, visibility(R.id.showLeaderboards));
        assertEquals(View.GONE, visibility(R.id.showAch));
        // Going through PLAY and back to HOME must not bring the signed-in buttons back.
        view.setGameMode(ArbowView.GameMode.PLAY);
        view.setGameMode(ArbowView.GameMode.HOME);
        assertEquals("back on HOME it stays signed out", View.VISIBLE, visibility(R.id.sign_in_button));
        assertEquals(View.GONE, visibility(R.id.showLeaderboards));
    }

    @Test
    public void cancelledSignInChangesNothing() {
        // A cancelled answer makes GameHelper disconnect and report failure, so the signed-out
        // buttons stay.
        signIn(Activity.RESULT_CANCELED);
        assertFalse(activity.isSignedIn());
        assertEquals(View.VISIBLE, visibility(R.id.sign_in_button));
        assertEquals(View.GONE, visibility(R.id.sign_out_button));
    }

    @Test
    public void leaderboardsAndAchievementsOpenTheirViews() {
        signIn(Activity.RESULT_OK);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.showLeaderboards).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // The leaderboard starts for result with code 10 and the achievements with 11, both apart
        // from RC_RESOLVE.
        assertEquals(10, started.requestCode);
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, started.intent.getAction());

        activity.findViewById(R.id.showAch).performClick();
        started = shadow.getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, started.intent.getAction());

        // Signed in, the Scores tap opens the leaderboard instead of the local top five.
        tap(150, 525);
        assertEquals("Scores opens the leaderboard when signed in", 10,
                shadow.getNextStartedActivityForResult().requestCode);
        assertFalse(view.showHighscore);
    }

    @Test
    public void newBestAtGameOverIsSubmittedWithItsAchievements() throws InterruptedException {
        signIn(Activity.RESULT_OK);
        play();
        // 2500 is past every score achievement checked here. The set must match exactly, so
        // nothing else is unlocked.
        view.arrow.score = 2500;
        endGame();
        idle();
        assertEquals(Long.valueOf(2500), client().scores.get(activity.getString(R.string.leaderboard_high_scores)));
        assertEquals(new HashSet<>(Arrays.asList(
                activity.getString(R.string.achievement_completed_first_game),
                activity.getString(R.string.achievement_scored_500),
                activity.getString(R.string.achievement_scored_1000),
                activity.getString(R.string.achievement_scored_2000))), client().unlocked);
    }

    @Test
    public void fiveBullseyesInARowUnlockTheirAchievement() throws InterruptedException {
        signIn(Activity.RESULT_OK);
        play();
        for (int i = 0; i < 5; i++) {
            shootBullseye();
            // Waiting for the fade thread lets each hit finish before the next shot.
            view.arrow.fadeThread.join();
        }
        idle();
        assertTrue(client().unlocked.contains(activity.getString(R.string.achievement_5_bullseye_in_a_row)));
        assertFalse(client().unlocked.contains(activity.getString(R.string.achievement_10_bullseye_in_a_row)));
    }

    @Test
    public void nothingIsSubmittedOrUnlockedWhileSignedOut() {
        // Signed out, both the submit and the unlock are dropped, even after the looper has idled.
        activity.submitScoreAndAchievements(5000);
        activity.unlockAchievement(R.string.achievement_5_bullseye_in_a_row);
        idle();
        assertTrue(client().scores.isEmpty());
        assertTrue(client().unlocked.isEmpty());
    }
}
