package app.ads;

import android.app.Activity;
import android.coloring.tm.monetize.MediationCaller;

/**
 * Listener for one interstitial load. Errors retry through AdManager, and closing always reloads,
 * because retryEnabled is fixed at true.
 */
public final class InterstitialListener extends MediationCaller {
    public final Activity activity;
    public final MediationCaller callback;
    public final boolean retryEnabled = true;
    public final String placementId;

    public InterstitialListener(Activity activity, MediationCaller mediationCallback, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
        this.callback = mediationCallback;
    }

    @Override
    public final void onAdClosed(String placementId, int adType) {
        // On close, the load callback is told first, then the show callback set by
        // showInterstitial. That show callback is cleared so it fires once per show. Stamping
        // lastShowTime restarts the interval in shouldShowInterstitial.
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
            AdManager.loadInterstitial(activity, callback, placementId);
        }
    }

    @Override
    public final void onAdError(int errorCode, String message) {
        // Reload until the shared retry counter passes its limit, then report the error.
        if (!retryEnabled || AdManager.interstitialRetryCount > 10) {
            if (callback != null) {
                callback.onAdError(errorCode, message);
            }
        } else {
            // This counter is shared with SplashListener and is not reset in this class. Once it
            // passes 10, every error goes straight to the callback.
            AdManager.interstitialRetryCount++;
            AdManager.loadInterstitial(activity, callback, placementId);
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
