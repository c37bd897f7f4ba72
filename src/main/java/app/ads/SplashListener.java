/*
 * Load listener attached by AdManager.loadSplashInterstitial. Events reach the show-time
 * AdManager.interstitialListener set by showSplashInterstitial, and both close and error re-enter
 * loadSplashInterstitial.
 */
package app.ads;

import android.app.Activity;
import android.coloring.tm.monetize.MediationCaller;

/**
 * Splash interstitial listener. It mirrors InterstitialListener but reloads through
 * loadSplashInterstitial and passes a growing delay.
 */
public final class SplashListener extends MediationCaller {
    public final Activity activity;
    public final MediationCaller callback;
    public final int retryDelay;
    public final boolean retryEnabled = true;
    public final String placementId;

    public SplashListener(
            Activity activity,
            int retryDelay,
            String placementId,
            MediationCaller mediationCallback) {
        this.activity = activity;
        this.retryDelay = retryDelay;
        this.placementId = placementId;
        this.callback = mediationCallback;
    }

    @Override
    public final void onAdClick() {
        MediationCaller mediationCallback = AdManager.interstitialListener;
        if (mediationCallback != null) {
            mediationCallback.onAdClick();
        }
    }

    /**
     * The load callback hears the close first. The show callback is then notified once and
     * cleared, and lastShowTime is stamped only when such a callback was set.
     */
    @Override
    public final void onAdClosed(String placementId, int adType) {
        super.onAdClosed(placementId, adType);
        if (callback != null) {
            callback.onAdClosed(placementId, adType);
        }
        MediationCaller showCallback = AdManager.interstitialListener;
        if (showCallback != null) {
            showCallback.onAdClosed(placementId, adType);
            AdManager.lastShowTime = System.currentTimeMillis();
            AdManager.interstitialListener = null;
        }
        if (retryEnabled) {
            // Uses the stored this.placementId rather than the shadowing parameter, and keeps
            // retryDelay unchanged.
            AdManager.loadSplashInterstitial(activity, retryDelay, this.placementId, callback);
        }
    }

    @Override
    public final void onAdError(int errorCode, String message) {
        // Starting from retryDelay 0, successive errors reload with 2000, 4000, 6000 and so on.
        // InterstitialListener errors also advance the shared counter, so fewer splash retries may
        // remain.
        if (!retryEnabled || AdManager.interstitialRetryCount > 10) {
            if (callback != null) {
                callback.onAdError(errorCode, message);
            }
        } else {
            AdManager.interstitialRetryCount++;
            AdManager.loadSplashInterstitial(activity, retryDelay + 2000, placementId, callback);
        }
    }

    @Override
    public final void onAdImpression(String placementId) {
        super.onAdImpression(placementId);
        MediationCaller mediationCallback = AdManager.interstitialListener;
        if (mediationCallback != null) {
            mediationCallback.onAdImpression(placementId);
        }
    }

    @Override
    public final void onAdLoaded(String placementId) {
        super.onAdLoaded(placementId);
        if (callback != null) {
            callback.onAdLoaded(placementId);
        }
    }
}
