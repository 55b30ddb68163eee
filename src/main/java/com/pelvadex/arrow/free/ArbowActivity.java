/*
 * Drives the game's main screen. It hosts arbowView, keeps the sound setting across restarts, and
 * passes game events on to ads, Firebase Analytics and Play Games sign-in, leaderboards and
 * achievements. onCreate inflates the layout and then starts the ad SDKs and the app wall, but ads
 * are loaded only after AdsManager reports back to its init listener. The lifecycle hooks pass
 * each activity event to AdsManager and to d. exitPending links onBackPressed to the app wall
 * listener's b() callback, which exits the process only when Back opened the wall.
 */
package com.pelvadex.arrow.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.staticads.lib.BannerPosition;
import com.staticads.lib.c_2;
import com.staticads.lib.d;

import org.mobilytics.C;
import org.mobilytics.ads.AdsManager;
import org.mobilytics.ads.InitSdksListener;
import org.mobilytics.ads.LoadAdsListener;
import org.mobilytics.ads.PlayAdListener;
import org.mobilytics.core.DebugLog;

public class ArbowActivity extends BaseGameActivity implements View.OnClickListener {
    private final static String TAG = ArbowActivity.class.getSimpleName();
    /**
     * Set by onSignInSucceeded, onSignInFailed and onSignOutClicked. It starts false, so
     * updateSignInControls shows the signed-out buttons until a callback arrives.
     */
    private boolean isSignedIn = false;
    ArbowView arbowView;

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Created in initAppWall and used only after isAppWallReady turns true.
     */
    private com.orsdk.offersrings.e.a adWall;
    /**
     * Set true only in the listener's a() callback and never reset. Once it is true, both Back and
     * showMoreApps call adWall.a().
     */
    private boolean isAppWallReady = false;
    /**
     * True when Back called adWall.a() and false when showMoreApps did. The listener's b()
     * callback reads it to decide whether to exit.
     */
    private boolean exitPending = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById. arbowView must be assigned here before
        // onResume reads its soundEnabled field.
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.main);
        findViewById(R.id.sign_in_button).setOnClickListener(this);
        arbowView = (ArbowView) findViewById(R.id.arbowView1);
        arbowView.postInvalidate();
        com.initlib.a.a(getApplicationContext()).e();
        initAds();
        initAppWall();
    }

    private void initAppWall() {
        adWall = new com.orsdk.offersrings.e.a("YOUR_OFFERSRINGS_APP_KEY", getApplicationContext());
        // The chained calls on the config object end in a(), and the result is passed together
        // with a listener whose callbacks log each event, mark the wall ready and handle exit.
        adWall.a(
                this,
                new com.orsdk.offersrings.appwall.b.a()
                        .a(1)
                        .b(20)
                        .a("#455A64")
                        .a("#14DBA9", "#14DBA9")
                        .b("#ffffff", "#ffffff")
                        .b("#ffffff")
                        .e(2)
                        .c(2)
                        .d(0)
                        .c("#FFFFFF")
                        .a(),

                new com.orsdk.offersrings.appwall.d() {
                    @Override
                    public void a() {
                        // This is the only place readiness is set. Until it runs, Back exits at
                        // once and showMoreApps shows a toast instead.
                        Log.d(TAG, "onAppWallReady");
                        isAppWallReady = true;
                    }

                    @Override
                    public void a(Throwable throwable) {
                        Log.w(TAG, "onError", throwable);
                    }

                    @Override
                    public void a(String s) {
                        Log.w(TAG, "onAdClicked " + s);
                    }

                    @Override
                    public void b(String s) {
                        Log.w(TAG, "onAdOpened " + s);

                    }


                    @Override
                    public void b() {
                        // After showMoreApps, exitPending is false, so this callback leaves the
                        // activity running.
                        if (exitPending) {
                            System.exit(0);
                            finish();
                        }
                    }


                }
        );
    }

    private void initAds() {
        // This is how to initialize the sdk
        C.initialize(this, false);

        C.setPaused(this, false);

        DebugLog.showLog(true);

        // onInitResult calls loadAds whatever the code is. onError does nothing, so in that case
        // the first load comes from playAdIfReady.
        AdsManager.getInstance().initSdks(this, new InitSdksListener() {
            @Override
            public void onInitResult(int code) {
                loadAds();
            }

            @Override
            public void onError(String error) {

            }
        });
        // A Throwable from d.a(this) is swallowed, so the banner call below still runs.
        try {
            d.a(this);
        } catch (Throwable e) {
        }
        d.a(this, "MainScreenBottomBanner", BannerPosition.BOTTOM);
    }

    private void playAd() {
        // Every callback is empty, so whether the ad starts, fails, completes or is clicked
        // changes nothing here.
        AdsManager.getInstance().playAd(new PlayAdListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onAdError(String error) {
            }

            @Override
            public void onAdComplete() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdClick() {

            }
        });
    }

    private void loadAds() {
        AdsManager.getInstance().loadAds(this, new LoadAdsListener() {
            @Override
            public void onLoadResult(int code) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onAdRequestResult(int code, String error) {

            }
        });
    }

    public void playAdIfReady() {
        // Posted with runOnUiThread so the game can call it from any thread. When AdsManager has
        // no ad ready, it starts a new load and falls back to showInterstitial in the same call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdsManager.getInstance().isAdReady()) {
                    playAd();
                } else {
                    loadAds();
                    ArbowActivity.this.showInterstitial();
                }
            }
        });
    }


    public void showInterstitial() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both callbacks of this c_2 listener are empty, so the outcome is not tracked.
                d.a("Interstitial", new c_2() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {

                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference read follows super.onResume and the AdsManager call, so arbowView shows
        // the saved setting each time the activity returns.
        AdsManager.getInstance().onResume(this);
        // Sound defaults to on when never saved.
        SharedPreferences saved = getSharedPreferences("ArbowShared", MODE_PRIVATE);
        arbowView.soundEnabled = saved.getBoolean("isSound", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdsManager.getInstance().onPause(this);
        // Writes the same "isSound" key that onResume reads. commit writes synchronously before
        // onPause returns.
        SharedPreferences.Editor saver = getSharedPreferences("ArbowShared", MODE_PRIVATE).edit();
        saver.putBoolean("isSound", arbowView.soundEnabled);
        saver.commit();

    }

    @Override
    public void onBackPressed() {
        // When the wall is ready, Back calls adWall.a() and leaves the exit to the listener's b()
        // callback through exitPending. Otherwise the process exits at once.
        if (isAppWallReady) {
            exitPending = true;
            adWall.a();
        } else {
            System.exit(0);
            finish();
        }
    }

    public void showMoreApps() {
        if (isAppWallReady) {
            exitPending = false;
            adWall.a();
        } else {
            Toast.makeText(ArbowActivity.this, "More apps not ready. Try again in a moment", Toast.LENGTH_SHORT).show();
        }
    }

    public void rateApp() {
        firebaseAnalytics.logEvent("Rate_us", new Bundle());
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        startActivity(i);
    }

    @Override
    public void onSignInFailed() {
        isSignedIn = false;
    }

    @Override
    public void onSignInSucceeded() {
        isSignedIn = true;
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
        findViewById(R.id.showLeaderboards).setVisibility(View.VISIBLE);
        findViewById(R.id.showAch).setVisibility(View.VISIBLE);
        SharedPreferences saved = getSharedPreferences("ArbowShared", MODE_PRIVATE);
        // Reads the stored score under "hs[0]", which is 0 when absent, and widens it to long for
        // submitScore. A score of 0 is not submitted.
        long score = saved.getInt("hs[0]", 0);
        if (score > 0)
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_high_scores), score);

    }

    public void submitScoreAndAchievements(int score) {
        // Uses the base class isSignedIn(), not the field. Example: a score of 2500 submits the
        // score and unlocks completed-first-game, 500, 1000 and 2000, but not 3000.
        if (isSignedIn()) {

            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_high_scores), score);
            unlockAchievement(R.string.achievement_completed_first_game);
            if (score >= 500)
                unlockAchievement(R.string.achievement_scored_500);
            if (score >= 1000)
                unlockAchievement(R.string.achievement_scored_1000);
            if (score >= 2000)
                unlockAchievement(R.string.achievement_scored_2000);
            if (score >= 3000)
                unlockAchievement(R.string.achievement_scored_3000);
        }
    }

    public void onSignOutClicked(View v) {
        // Clears the field and reverses the button changes made in onSignInSucceeded.
        signOut();
        isSignedIn = false;
        findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);
        findViewById(R.id.showAch).setVisibility(View.GONE);
        findViewById(R.id.showLeaderboards).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // onCreate registers this listener only on the sign-in button, so a click here starts
        // sign-in.
        beginUserInitiatedSignIn();
    }

    public void showAchievements() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Request codes 11 and 10 distinguish the achievements screen from the leaderboard
                // screen.
                startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 11);
            }
        });
    }

    public void showLeaderboards() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_high_scores)), 10);
            }
        });
    }

    public void onLeaderBoardsClicked(View v) {
        showLeaderboards();
    }


    public void onAchievementsClicked(View v) {
        showAchievements();
    }

    public void hideSignInControls() {
        // Hides all four buttons whatever isSignedIn holds. updateSignInControls restores them
        // from the field.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.sign_in_button).setVisibility(View.GONE);
                findViewById(R.id.sign_out_button).setVisibility(View.GONE);
                findViewById(R.id.showLeaderboards).setVisibility(View.GONE);
                findViewById(R.id.showAch).setVisibility(View.GONE);
            }
        });

    }

    public void updateSignInControls() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the field set by the sign-in callbacks and sign-out, not the base class isSignedIn().
                if (isSignedIn) {
                    findViewById(R.id.sign_in_button).setVisibility(View.GONE);
                    findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
                    findViewById(R.id.showLeaderboards).setVisibility(View.VISIBLE);
                    findViewById(R.id.showAch).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
                    findViewById(R.id.sign_out_button).setVisibility(View.GONE);
                    findViewById(R.id.showLeaderboards).setVisibility(View.GONE);
                    findViewById(R.id.showAch).setVisibility(View.GONE);
                }
            }
        });

    }

    public void setBannerVisible(boolean vis) {
    }

    public void unlockAchievement(final int achievement_id) {
        // achievement_id is a string resource id, and the same int is logged to analytics under
        // "achievement". Nothing happens while the base class reports the user as not signed in.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSignedIn()) {
                    Games.Achievements.unlock(getApiClient(), getString(achievement_id));
                    Bundle bundle = new Bundle();
                    bundle.putInt("achievement", achievement_id);
                    firebaseAnalytics.logEvent("unlock_achievement", bundle);
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        AdsManager.getInstance().onStart(this);
        // A Throwable from d is swallowed so the lifecycle carries on. onStop and onDestroy follow
        // the same pattern with d.c and d.d.
        try {
            d.b(this);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AdsManager.getInstance().onStop(this);
        try {
            d.c(this);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdsManager.getInstance().onDestroy(this);
        try {
            d.d(this);
        } catch (Throwable e) {
        }
    }
}
