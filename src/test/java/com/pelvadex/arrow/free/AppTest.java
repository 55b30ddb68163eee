/*
 * Checks the app's start-up and its menu and ad paths through the ArbowTest harness. It covers
 * what the HOME screen and the ad and promotion libraries look like after launch, that the
 * activity's lifecycle reaches those libraries, and how game over chooses between a ready ad and
 * the interstitial. It also covers what the More apps, Rate and Back actions open. Taps use design
 * coordinates, which are pixels on the harness's screen.
 */
package com.pelvadex.arrow.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.orsdk.offersrings.e.a;
import com.pelvadex.xpromo.XPromo;
import com.staticads.lib.BannerPosition;
import com.staticads.lib.StaticAds;
import com.staticads.lib.d;

import org.junit.Test;
import org.mobilytics.ads.AdsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.fabric.sdk.android.Fabric;

public class AppTest extends ArbowTest {

    /**
     * Idles the main looper through a.SETUP_MS of posted time. Before that, More apps is not
     * ready, as moreAppsOpensTheWallOnceReady shows.
     */
    private void wallSetUp() {
        ShadowLooper.idleMainLooper(a.SETUP_MS, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startShowsHomeWithAdsAndSignIn() {
        assertNotNull(XPromo.context);
        assertEquals(1, Fabric.kits.size());
        assertEquals(Arrays.asList("MainScreenBottomBanner"), StaticAds.banners);
        assertTrue(StaticAds.started);
        assertEquals(ArbowView.GameMode.HOME, view.mode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_out_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.showLeaderboards).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.showAch).getVisibility());
        assertEquals("MainScreenBottomBanner", d.banner);
        assertEquals(BannerPosition.BOTTOM, d.bannerPosition);
        assertTrue("ads are loaded once their set-up reports", AdsManager.getInstance().isAdReady());
        assertEquals("resume", AdsManager.getInstance().lifecycle);
        assertEquals("start", d.lifecycle);
        // Stop and then destroy are each passed on, as the lifecycle strings show after every
        // step.
        controller.pause().stop();
        assertEquals("stop", AdsManager.getInstance().lifecycle);
        assertEquals("stop", d.lifecycle);
        controller.destroy();
        assertEquals("destroy", AdsManager.getInstance().lifecycle);
        assertEquals("destroy", d.lifecycle);
    }

    @Test
    public void gameOverPlaysAReadyAdElseShowsTheInterstitial() throws InterruptedException {
        // The count is taken from the current total, so an ad played earlier does not matter.
        // Clearing the interstitial lets the test see whether the game-over path fell back to it.
        int played = AdsManager.getInstance().adsPlayed;
        d.interstitial = null;
        play();
        endGame();
        // Game-over work is posted to the main looper, so the test idles before checking it.
        idle();
        assertEquals(played + 1, AdsManager.getInstance().adsPlayed);
        assertNull(d.interstitial);

        // Presses RETRY (x 355, y 238) to start a second game. This time game over plays no ad,
        // shows the interstitial instead, and leaves a freshly loaded ad ready.
        pressEndMenu(682 * 2 / 5 - 682 / 20);
        endGame();
        idle();
        assertEquals(played + 1, AdsManager.getInstance().adsPlayed);
        assertEquals("Interstitial", d.interstitial);
        assertTrue("a new load was started", AdsManager.getInstance().isAdReady());
    }

    @Test
    public void moreAppsOpensTheWallOnceReady() {
        // Before the set-up has run, More apps only shows a toast and opens no dialog.
        tap(1090, 270);
        assertEquals("More apps not ready. Try again in a moment", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        wallSetUp();
        tap(1090, 270);
        Dialog wall = ShadowDialog.getLatestDialog();
        assertTrue(wall.isShowing());
        wall.dismiss();
        idle();
        // Dismissing the dialog must not finish the activity.
        assertFalse("closing it returns to the game", activity.isFinishing());
    }

    @Test
    public void rateOpensTheMarketPage() {
        // Rate sends the player to the app's market page through an ACTION_VIEW intent.
        tap(1090, 180);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.pelvadex.arrow.free", started.getDataString());
    }

    @Test
    public void backOpensTheWallWhenReady() {
        wallSetUp();
        // Back opens the same dialog once it is ready.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
