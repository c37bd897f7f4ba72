/*
 * Drives a FragmentActivity through pause, stop, restart and resume to check what AppSwitchManager
 * does when the user comes back, with an interstitial preloaded through loadDefaultInterstitial.
 * With AdRunEnvironment's switch flag off the return shows nothing and turns the flag back on;
 * with it on, a countdown dialog appears and the interstitial follows within four seconds.
 */
package android.coloring.tm.monetize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import androidx.fragment.app.FragmentActivity;

import com.telmevia.coloringbook.AppSwitchManager;
import com.telmevia.coloringbook.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.AdManager;
import app.dialog.AdProgressHost;
import config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AppSwitchManagerTest {
    @Test
    public void returningToTheAppShowsTheInterstitialUnlessTheAppLeftForItsOwnAd() {
        AdConfig.instance = new AdConfig();
        PackageUtils.isRussia = false;
        APIMediation.getIns().mediation = null;
        // A count of 5 lets the return show the interstitial; the show resets it to 0.
        Launcher.actionCount = 5;
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        AdManager.loadDefaultInterstitial(screen.get());
        shadowOf(Looper.getMainLooper()).idle();

        // Leaving for the app's own ad or screen: the return shows nothing.
        AdRunEnvironment.setAdSwitchEnable(false);
        screen.pause().stop();
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is untouched, proving no ad ran, and the flag is on again, so the next leave
        // is treated as leaving for another app.
        assertEquals(5, Launcher.actionCount);
        assertTrue(AdRunEnvironment.isAdSwitchEnable());

        // Leaving for another app: the return counts down in its dialog, then shows the ready
        // interstitial; closing it closes the dialog and preloads the next one.
        AdManager.lastShowTime = 0;
        screen.pause().stop();
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown instanceof AdProgressHost && countdown.isShowing());
        // Still 0 while the countdown dialog runs: the ad has not been shown yet.
        assertEquals(0, AdManager.lastShowTime);
        // Four seconds covers the countdown and the show; its close dismisses the dialog and loads
        // the next interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, Launcher.actionCount);
        assertTrue(AdManager.lastShowTime > 0);
        assertFalse(countdown.isShowing());
        assertFalse(AppSwitchManager.instance.isAdShowing());
        assertTrue(AdManager.isInterstitialReady(AdsConfig.interstitialAdUnitId));
    }
}
