/*
 * Loads and shows interstitial, splash, native and rewarded ads through APIMediation.getIns(), and
 * uses AdsConfig unit ids in place of the caller's ids whenever PackageUtils.isRussia is set. Each
 * load attaches one of the listener classes. Those listeners call back into AdManager to reload
 * and to read or write its static fields: the retry counters, lastShowTime and the show-time
 * callbacks interstitialListener and nativeListener. A show method stores the caller's callback in
 * one of those fields before it asks the mediation layer to display. That lets the listener
 * attached at load time forward impression, click and close events to that callback.
 */
package app.ads;

import android.app.Activity;
import android.coloring.tm.monetize.APIMediation;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.coloring.tm.monetize.MediationCaller;
import android.coloring.tm.monetize.PackageUtils;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.events.Analysis;

import kotlinx.coroutines.f0_2;

import config.AdConfig;

/**
 * Every field and method is static, so the counters and callbacks below are process-wide and
 * shared by all listener instances.
 */
public final class AdManager {
    /**
     * Wall-clock milliseconds written by InterstitialListener and SplashListener when a close is
     * forwarded to a stored show callback. The initial 0 makes the elapsed time huge, so the first
     * interval check passes.
     */
    public static long lastShowTime = 0;

    /**
     * Shared by InterstitialListener and SplashListener. Each error retry increments it, and both
     * stop retrying once it exceeds 10. Neither listener resets it on a successful load, unlike
     * the native and reward counters.
     */
    public static int interstitialRetryCount = 0;
    /**
     * Incremented by RewardListener on each error retry and set back to 0 in its onAdLoaded.
     */
    public static int rewardRetryCount = 0;
    /**
     * Shared by NativeListener and NativeBackupListener, and set to 0 when either one reports a
     * load.
     */
    public static int nativeRetryCount = 0;
    /**
     * Read at event time by both native listeners and NativeShowCallback, so each showNativeAd
     * call replaces the receiver for all of them, including ads loaded earlier.
     */
    public static MediationCaller nativeListener;
    /**
     * Created on the first showNativeAd that gets past the visibility checks, then reused for
     * every later native show.
     */
    public static NativeShowCallback nativeShowCallback;
    /**
     * Set by showInterstitial and showSplashInterstitial. It is cleared after the first close is
     * forwarded, so it receives at most one close per show.
     */
    public static MediationCaller interstitialListener;

    public static boolean shouldShowInterstitial(Context context, String placementId) {
        boolean interstitialLoaded;
        // Integer division turns elapsed milliseconds into whole seconds, so interstitialInterval
        // is compared as seconds. Example: with an interval of 30 and a show 29.9 s ago, 29 < 30
        // and the method returns false.
        long timeSinceLast = (System.currentTimeMillis() - lastShowTime) / 1000;
        long minTimeInterval = AdConfig.getInstance().interstitialInterval;
        // Also refuses while Launcher.actionCount is 1 or less. Both show methods set it to 0.
        if (timeSinceLast < minTimeInterval || Launcher.actionCount <= 1) return false;
        if (PackageUtils.isRussia) {
            interstitialLoaded = isInterstitialReady(AdsConfig.yandexInterstitialAdUnitId);
        } else {
            interstitialLoaded = isInterstitialReady(placementId);
        }
        // Even when an ad is loaded, the result is false while f0_2.U(context) returns true.
        return interstitialLoaded && !f0_2.U(context);
    }

    public static boolean isRewardVideoReady(String placementId) {
        // With isRussia set, the placementId argument is ignored and the AdsConfig rewarded unit
        // is checked instead. isInterstitialReady and isSplashReady substitute the same way.
        if (PackageUtils.isRussia) {
            return APIMediation.getIns().isRewardedVideoAvailable(AdsConfig.yandexRewardedAdUnitId);
        }
        return APIMediation.getIns().isRewardedVideoAvailable(placementId);
    }

    public static boolean isInterstitialReady(String placementId) {
        if (PackageUtils.isRussia) {
            return APIMediation.getIns().isInterstitialLoaded(AdsConfig.yandexInterstitialAdUnitId);
        }
        return APIMediation.getIns().isInterstitialLoaded(placementId);
    }

    public static boolean isSplashReady(String placementId) {
        if (PackageUtils.isRussia) {
            placementId = AdsConfig.yandexInterstitialAdUnitId;
        }
        return APIMediation.getIns().isSplashInterstitialLoaded(placementId);
    }

    /**
     * The null callback means the attached InterstitialListener forwards loads and final errors to
     * no one. Closes and impressions still reach the show-time interstitialListener.
     */
    public static void loadDefaultInterstitial(Activity activity) {
        if (PackageUtils.isRussia) {
            loadInterstitial(activity, null, AdsConfig.yandexInterstitialAdUnitId);
        } else {
            loadInterstitial(activity, null, AdsConfig.interstitialAdUnitId);
        }
    }

    public static void loadInterstitial(
            Activity activity, MediationCaller callback, String placementId) {
        // A null activity, or f0_2.U(activity) returning true, ends the call before any listener
        // is made. That also ends a retry or reload chain that came back in through this method.
        if (activity == null) return;

        boolean appOpened = !f0_2.U(activity);
        if (!appOpened) return;
        // The listener keeps activity, callback and placementId so its close and error handlers
        // can call this same method with identical arguments.
        APIMediation.getIns()
                .loadInterstitial(
                        activity,
                        0,
                        placementId,
                        new InterstitialListener(activity, callback, placementId));
    }

    /**
     * layoutId goes to the request and to the listener, which reuses it on every reload. With
     * isRussia false, NativeBackupListener handles events.
     */
    public static void loadNative(int layoutId, Activity activity, MediationCaller callback) {
        // Both branches pass the same layoutId and callback to the listener, so every reload
        // rebuilds an identical request.
        if (PackageUtils.isRussia) {
            APIMediation.getIns()
                    .loadNative(
                            activity,
                            null,
                            AdsConfig.yandexInterstitialAdUnitId,
                            new NativeListener(layoutId, activity, callback),
                            layoutId);
        } else {
            APIMediation.getIns()
                    .loadNative(
                            activity,
                            null,
                            "ca-app-pub-0000000000000000/0000000000",
                            new NativeBackupListener(layoutId, activity, callback),
                            layoutId);
        }
    }

    /**
     * With isRussia set this behaves exactly like loadDefaultInterstitial. Only the other branch
     * picks a different AdsConfig id.
     */
    public static void loadBackupInterstitial(Activity activity) {
        if (PackageUtils.isRussia) {
            loadInterstitial(activity, null, AdsConfig.yandexInterstitialAdUnitId);
        } else {
            loadInterstitial(activity, null, AdsConfig.backupInterstitialAdUnitId);
        }
    }

    /**
     * retryDelay becomes the SplashListener delay, which grows by 2000 with each error retry.
     */
    public static void loadSplashInterstitial(
            Activity activity, int retryDelay, String placementId, MediationCaller callback) {
        // The substitution below runs after these guards, so the SplashListener stores the
        // substituted id and reloads with it.
        if (activity == null) return;

        boolean appOpened = !f0_2.U(activity);
        if (!appOpened) return;

        if (PackageUtils.isRussia) {
            placementId = AdsConfig.yandexInterstitialAdUnitId;
        }

        // The mediation request always gets 0. retryDelay reaches only the listener.
        APIMediation.getIns()
                .loadSplashInterstitial(
                        activity,
                        0,
                        placementId,
                        new SplashListener(activity, retryDelay, placementId, callback));
    }

    /**
     * Skipped when f0_2.U(activity) is true. delay, in ms, is passed to both the request and the
     * listener.
     */
    public static void loadReward(int delay, Activity activity, String placementId) {
        if (f0_2.U(activity)) return;

        // RewardListener stores this delay and reuses the same value on every error retry instead
        // of increasing it.
        APIMediation.getIns()
                .loadReward(
                        placementId,
                        delay,
                        activity,
                        new RewardListener(delay, activity, placementId));
    }

    public static void loadRewardVideo(Activity activity, String placementId) {
        // A null activity is filtered here before loadReward runs.
        if (activity == null) return;

        if (PackageUtils.isRussia) {
            loadReward(0, activity, AdsConfig.yandexRewardedAdUnitId);
        } else {
            loadReward(0, activity, placementId);
        }
    }

    public static void showInterstitial(
            Activity activity, String placementId, MediationCaller callback) {
        // Stored before the show because InterstitialListener.onAdImpression and onAdClosed,
        // running on the load-time listener, read this field to reach the caller.
        interstitialListener = callback;
        // showReward and showSplashInterstitial make the same call before showing. showNativeAd
        // does not.
        AdRunEnvironment.setAdSwitchEnable(false);
        if (PackageUtils.isRussia) {
            APIMediation.getIns().showInterstitial(activity, AdsConfig.yandexInterstitialAdUnitId);
        } else {
            APIMediation.getIns().showInterstitial(activity, placementId);
        }
        Launcher.actionCount = 0;
    }

    public static void showNativeAd(
            Activity activity, FrameLayout nativeAdContainer, int layoutId, final String placementId) {

        // This callback only sends analytics. It tags them with the placementId argument of
        // showNativeAd, not the id the event reports. It receives events only after being stored
        // in nativeListener below.
        MediationCaller mediationCallback =
                new MediationCaller() {
                    @Override
                    public final void onAdClick() {
                        super.onAdClick();
                        Analysis.get().send("native_click", placementId);
                    }

                    @Override
                    public final void onAdImpression(String shownPlacementId) {
                        super.onAdImpression(shownPlacementId);
                        Analysis.get().send("native_show", placementId);
                    }
                };

        // A test device, or isShowNativeAd being false, hides the container and returns before
        // nativeListener is assigned, so the previous receiver stays in place.
        if (PackageUtils.isTestDevice) {
            nativeAdContainer.setVisibility(View.GONE);
            return;
        }
        nativeAdContainer.setVisibility(View.VISIBLE);
        if (!PackageUtils.isShowNativeAd) {
            nativeAdContainer.setVisibility(View.GONE);
            return;
        } else nativeAdContainer.setVisibility(View.VISIBLE);

        // Assigned before the f0_2.U check. Even if the show is skipped below, events from ads
        // loaded earlier now go to this new callback.
        nativeListener = mediationCallback;
        if (nativeShowCallback == null) {
            nativeShowCallback = new NativeShowCallback();
        }
        boolean appOpened = !f0_2.U(activity);
        if (!appOpened) return;

        // placementId is not passed on. The unit id is fixed per branch, and nativeShowCallback
        // relays show events to nativeListener.
        if (PackageUtils.isRussia) {
            APIMediation.getIns()
                    .showNative(
                            activity, nativeAdContainer, "demo-native-yandex", nativeShowCallback, layoutId);
        } else {
            APIMediation.getIns()
                    .showNative(
                            activity,
                            nativeAdContainer,
                            "ca-app-pub-0000000000000000/0000000000",
                            nativeShowCallback,
                            layoutId);
        }
    }

    public static void showReward(
            Activity activity, String placementId, MediationCaller callback) {
        if (PackageUtils.isRussia) {
            placementId = AdsConfig.yandexRewardedAdUnitId;
        }
        AdRunEnvironment.setAdSwitchEnable(false);
        APIMediation.getIns()
                .showReward(
                        activity,
                        placementId,
                        new MediationCaller() {
                            @Override
                            public final void onAdClosed(String placementId, int adType) {
                                super.onAdClosed(placementId, adType);
                                // Inside this wrapper, placementId is the id the event reports,
                                // because the parameter shadows the method argument of the same
                                // name.
                                if (callback != null) {
                                    callback.onAdClosed(placementId, adType);
                                }
                            }

                            @Override
                            public final void onAdError(int errorCode, String message) {
                                if (callback != null) {
                                    callback.onAdError(errorCode, message);
                                }
                            }

                            @Override
                            public final void onAdImpression(String placementId) {
                                // The shadowed placementId means the 2000 ms preload below
                                // requests whichever unit this impression reports.
                                super.onAdImpression(placementId);
                                if (callback != null) {
                                    // The next rewarded ad is preloaded after a 2000 ms delay,
                                    // but only when a callback was given.
                                    callback.onAdImpression(placementId);
                                    // Preload the next rewarded ad once this one is shown.
                                    AdManager.loadReward(2000, activity, placementId);
                                }
                            }
                        });
    }

    public static void showSplashInterstitial(
            Launcher launcher, String placementId, MediationCaller callback) {
        // A null launcher returns before interstitialListener is replaced, so any earlier
        // show-time callback stays stored.
        if (launcher == null) return;

        if (PackageUtils.isRussia) {
            placementId = AdsConfig.yandexInterstitialAdUnitId;
        }

        // The callback is stored after the isRussia substitution. SplashListener forwards
        // impressions, clicks and the first close to it.
        interstitialListener = callback;
        AdRunEnvironment.setAdSwitchEnable(false);
        APIMediation.getIns().showSplashInterstitial(launcher, placementId);
        // Same reset as showInterstitial.
        Launcher.actionCount = 0;
    }
}
