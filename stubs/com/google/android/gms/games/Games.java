// Stand-in for Google Play Games, a game server that is not rebuilt: leaderboards and
// achievements are kept on the signed-in client, and their views are intents that name them.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    public static void signOut(GoogleApiClient client) {
        connected(client).accountChosen = false;
    }

    private static GoogleApiClient connected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return client;
    }

    /**
     * Classes here; the library exposes these as interface-typed fields, so calls read the same.
     */
    public static class Leaderboards {

        /**
         * Keeps the highest score on the client; real leaderboards may rank lower scores as
         * better.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = connected(client).scores.get(leaderboardId);
            if (best == null || score > best) {
                client.scores.put(leaderboardId, score);
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            connected(client);
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }
    }

    public static class Achievements {

        public static void unlock(GoogleApiClient client, String achievementId) {
            connected(client).unlocked.add(achievementId);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            connected(client);
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }
    }
}
