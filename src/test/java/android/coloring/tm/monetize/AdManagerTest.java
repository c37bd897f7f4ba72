/*
 * Exercises AdManager's load, show and close paths for interstitial, rewarded and splash ads under
 * Robolectric, reading each outcome through a Recorder caller that logs every callback as a
 * string. setUp resets the static state these paths share (config, chosen mediation, last show
 * time, both retry counters, the interstitial listener and Launcher.actionCount), since statics
 * outlive a test and each assertion depends on them. Most steps post work to the main looper, so
 * calls are followed by idle() before events or readiness are checked. The last two tests drive
 * AdMobMediation and YandexMediation directly instead of going through AdManager.
 */
package android.coloring.tm.monetize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import com.telmevia.coloringbook.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;

    /** Records what the ad code tells a caller. */
    static class Recorder extends MediationCaller {
        /**
         * Callbacks are appended in arrival order, so tests compare whole lists; the loaded and
         * closed entries carry the id or result, so a wrong unit or result shows up in the string.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoaded(String id) { events.add("loaded " + id); }

        /**
         * Code and message are dropped, so the failure tests only check that exactly one error
         * arrived.
         */
        @Override
        public void onAdError(int code, String message) { events.add("error"); }

        @Override
        public void onAdImpression(String id) { events.add("impression"); }

        @Override
        public void onAdClosed(String id, int result) { events.add("closed " + result); }
    }

    @Before
    public void setUp() {
        AdConfig.instance = new AdConfig();
        // The 60 here is the interval that the interval test steps past by moving lastShowTime
        // back 61_000 ms.
        AdConfig.instance.interstitialInterval = 60;
        // Unit ids are derived from the config just created; the provider test shows they follow
        // adProvider, so this call must come after the new AdConfig.
        AdsConfig.configureAdUnitIds();
        PackageUtils.isRussia = false;
        // With no mediation chosen, the next load picks its adapter from the current config and
        // PackageUtils.isRussia.
        APIMediation.getIns().mediation = null;
        AdManager.lastShowTime = 0;
        AdManager.interstitialRetryCount = 0;
        AdManager.rewardRetryCount = 0;
        AdManager.interstitialListener = null;
        // Starts the event count high enough for the first interstitial to pass; a show resets it
        // to 0.
        Launcher.actionCount = 5;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        // idle() runs only tasks already due; delayed work such as the rewarded preload needs
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsShowsAndClosesThroughTheCaller() {
        Recorder load = new Recorder();
        AdManager.loadInterstitial(activity, load, AdsConfig.interstitialAdUnitId);
        idle();
        assertEquals("loaded " + AdsConfig.interstitialAdUnitId, load.events.get(0));
        // True here because an ad is loaded, lastShowTime is 0 and actionCount is 5.
        assertTrue(AdManager.shouldShowInterstitial(activity, AdsConfig.interstitialAdUnitId));

        Recorder show = new Recorder();
        AdManager.showInterstitial(activity, AdsConfig.interstitialAdUnitId, show);
        idle();
        // The show reports to its own caller, not the load's: an impression, then closed with
        // result 1.
        assertEquals(List.of("impression", "closed 1"), show.events);
        assertTrue(System.currentTimeMillis() - AdManager.lastShowTime < 5000);
        // The listener is cleared on close, so a later show never reaches this caller.
        assertEquals(null, AdManager.interstitialListener);
    }

    @Test
    public void intervalAndEventCountRefuseASecondInterstitialTooSoon() {
        AdManager.loadDefaultInterstitial(activity);
        idle();
        AdManager.showInterstitial(activity, AdsConfig.interstitialAdUnitId, new Recorder());
        idle();
        // The close reloaded one, but the show reset the event count and the interval runs.
        assertTrue(AdManager.isInterstitialReady(AdsConfig.interstitialAdUnitId));
        // Refused right after a show: lastShowTime is about now, inside the 60 s interval, even
        // though an ad is ready.
        assertFalse(AdManager.shouldShowInterstitial(activity, AdsConfig.interstitialAdUnitId));
        Launcher.actionCount = 2;
        // A count of 2 is still refused because the interval is still running.
        assertFalse(AdManager.shouldShowInterstitial(activity, AdsConfig.interstitialAdUnitId));
        // Moving the show 61 s into the past passes the 60 s interval, and with count 2 and a
        // ready ad the interstitial is allowed.
        AdManager.lastShowTime -= 61_000;
        assertTrue(AdManager.shouldShowInterstitial(activity, AdsConfig.interstitialAdUnitId));
    }

    @Test
    public void rewardedAdGrantsThroughTheCallersReward() {
        AdManager.loadRewardVideo(activity, AdsConfig.rewardedAdUnitIdAlt);
        idle();
        assertTrue(AdManager.isRewardVideoReady(AdsConfig.rewardedAdUnitIdAlt));

        Recorder show = new Recorder();
        AdManager.showReward(activity, AdsConfig.rewardedAdUnitIdAlt, show);
        // showReward marks the ad spent at once, before the looper runs anything.
        assertFalse(AdManager.isRewardVideoReady(AdsConfig.rewardedAdUnitIdAlt));
        idle();
        assertEquals(List.of("impression", "closed 1"), show.events);
        // The impression preloads the next one, 2 s later.
        assertFalse(AdManager.isRewardVideoReady(AdsConfig.rewardedAdUnitIdAlt));
        // Advancing the clock 2000 ms runs the preload the impression scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertTrue(AdManager.isRewardVideoReady(AdsConfig.rewardedAdUnitIdAlt));
    }

    @Test
    public void splashInterstitialLoadsAndShows() {
        Recorder load = new Recorder();
        AdManager.loadSplashInterstitial(activity, 0, AdsConfig.interstitialAdUnitIdAlt, load);
        idle();
        assertEquals(List.of("loaded " + AdsConfig.interstitialAdUnitIdAlt), load.events);
        assertTrue(AdManager.isSplashReady(AdsConfig.interstitialAdUnitIdAlt));

        Recorder show = new Recorder();
        // The splash show is given a Launcher activity that is built but not set up.
        AdManager.showSplashInterstitial(Robolectric.buildActivity(Launcher.class).get(), AdsConfig.interstitialAdUnitIdAlt, show);
        idle();
        assertEquals(List.of("impression", "closed 1"), show.events);
        // A splash show stamps the same lastShowTime that shouldShowInterstitial checks, so it
        // also delays the next interstitial.
        assertTrue(AdManager.lastShowTime > 0);
        // The close loaded the next splash ad.
        assertTrue(AdManager.isSplashReady(AdsConfig.interstitialAdUnitIdAlt));
    }

    @Test
    public void providerFromAdConfigPicksTheAdapter() {
        AdConfig.instance.adProvider = 2;
        // With adProvider 2 the ids are derived again, which is why the loaded id reads
        // APPLOVIN_AD_UNIT_ID_1.
        AdsConfig.configureAdUnitIds();
        Recorder load = new Recorder();
        AdManager.loadInterstitial(activity, load, AdsConfig.interstitialAdUnitId);
        idle();
        assertTrue(APIMediation.getIns().mediation instanceof MediationAppLovin);
        assertEquals(List.of("loaded APPLOVIN_AD_UNIT_ID_1"), load.events);

        AdConfig.instance.adProvider = 0;
        // Without clearing the mediation, a load under adProvider 0 replaces it with
        // AdMobMediation, so the adapter is chosen again on each load.
        AdManager.loadDefaultInterstitial(activity);
        assertTrue(APIMediation.getIns().mediation instanceof AdMobMediation);

        PackageUtils.isRussia = true;
        Recorder yandex = new Recorder();
        // With isRussia set, the splash load goes through YandexMediation and reports
        // yandexInterstitialAdUnitId rather than the id passed in.
        AdManager.loadSplashInterstitial(activity, 0, AdsConfig.interstitialAdUnitIdAlt, yandex);
        idle();
        assertTrue(APIMediation.getIns().mediation instanceof YandexMediation);
        assertEquals(List.of("loaded " + AdsConfig.yandexInterstitialAdUnitId), yandex.events);
    }

    @Test
    public void failedInterstitialRetriesElevenTimesThenTellsTheCaller() {
        Recorder load = new Recorder();
        // An empty id makes every attempt fail; the caller hears a single error only after the
        // retries run out.
        AdManager.loadInterstitial(activity, load, "");
        idle();
        assertEquals(11, AdManager.interstitialRetryCount);
        assertEquals(List.of("error"), load.events);
    }

    @Test
    public void failedRewardedRetriesElevenTimesThenStops() {
        // The rewarded load has no caller, so the only traces of failure are the counter at 11 and
        // no ready ad.
        AdManager.loadRewardVideo(activity, "");
        idle();
        assertEquals(11, AdManager.rewardRetryCount);
        assertFalse(AdManager.isRewardVideoReady(""));
    }

    @Test
    public void aShownInterstitialIsSpentAndOneThatFailsToShowIsDroppedWithAnError() {
        AdMobMediation admob = new AdMobMediation();
        Recorder load = new Recorder();
        String id = AdsConfig.interstitialAdUnitId;
        // The adapter reports both load and show events to the caller given to loadInterstitial,
        // since its show takes no caller.
        admob.loadInterstitial(activity, id, false, load);
        idle();
        admob.showInterstitial(activity, id);
        idle();
        assertFalse(admob.isInterstitialLoaded(id));

        admob.loadInterstitial(activity, id, false, load);
        idle();
        // A null activity makes the show fail; the loaded ad is dropped and the load's caller gets
        // an error.
        admob.showInterstitial(null, id);
        idle();
        assertEquals(List.of("loaded " + id, "impression", "closed 1", "loaded " + id, "error"), load.events);
        assertFalse(admob.isInterstitialLoaded(id));

        YandexMediation yandex = new YandexMediation();
        // A splash load with a null caller must still load and then be spent by the show.
        yandex.loadSplashInterstitial(activity, id, false, null);
        idle();
        yandex.showSplashInterstitial(activity, id);
        idle();
        assertFalse(yandex.isInterstitialLoaded(id));
    }

    @Test
    public void nativeAdsArrivingAfterRecycleAndRewardsShownWithoutACallerAreDropped() {
        // Both caches are cleared so the emptiness checks only see what the loop adds.
        NativeAdList.nativeAdCache.clear();
        NativeAdList.yandexNativeAdCache.clear();
        for (BaseMediation mediation : new BaseMediation[] {new AdMobMediation(), new YandexMediation()}) {
            mediation.loadNative(activity, null, AdsConfig.rewardedAdUnitId, null, 0);
            // Recycling before the looper runs means each native ad arrives after recycle and must
            // not enter a cache.
            mediation.recycle();
            idle();
            // A rewarded show with no caller must return without throwing.
            mediation.showReward(activity, AdsConfig.rewardedAdUnitIdAlt, null);
        }
        assertTrue(NativeAdList.nativeAdCache.isEmpty());
        assertTrue(NativeAdList.yandexNativeAdCache.isEmpty());
    }
}
