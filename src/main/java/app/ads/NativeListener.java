/*
 * Native load listener attached by AdManager.loadNative when isRussia is true. It reloads through
 * loadNative after closes and errors and relays click, close, error, impression and load events to
 * AdManager.nativeListener. Its code matches NativeBackupListener, including the shared
 * AdManager.nativeRetryCount.
 */
package app.ads;

import android.app.Activity;
import android.coloring.tm.monetize.MediationCaller;

public final class NativeListener extends MediationCaller {
    public final Activity activity;
    public final MediationCaller callback;
    public final int layoutId;
    public final boolean retryEnabled = true;

    /**
     * layoutId, activity and callback are kept only so each reload can pass them back to
     * loadNative unchanged.
     */
    public NativeListener(int layoutId, Activity activity, MediationCaller callback) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.callback = callback;
    }

    @Override
    public final void onAdClick() {
        super.onAdClick();
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdClick();
        }
    }

    @Override
    public final void onAdClosed(String placementId, int adType) {
        super.onAdClosed(placementId, adType);
        // Reloading happens on every close, before the show-time callback hears of it.
        if (retryEnabled) {
            AdManager.loadNative(layoutId, activity, callback);
        }
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdClosed(placementId, adType);
        }
    }

    @Override
    public final void onAdError(int errorCode, String message) {
        super.onAdError(errorCode, message);
        // Example: with nativeRetryCount at 11 from earlier failures of either native listener,
        // the error is reported to callback at once with no retry.
        if (!retryEnabled || AdManager.nativeRetryCount > 10) {
            if (callback != null) {
                callback.onAdError(errorCode, message);
            }
        } else {
            AdManager.nativeRetryCount++;
            AdManager.loadNative(layoutId, activity, callback);
        }
        MediationCaller nativeCallback = AdManager.nativeListener;
        if (nativeCallback != null) {
            nativeCallback.onAdError(errorCode, message);
        }
    }

    @Override
    public final void onAdImpression(String placementId) {
        super.onAdImpression(placementId);
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdImpression(placementId);
        }
    }

    @Override
    public final void onAdLoaded(String placementId) {
        super.onAdLoaded(placementId);
        // This is the only reset of the counter on this path, so a successful load restores up to
        // 11 retries.
        AdManager.nativeRetryCount = 0;
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdLoaded(placementId);
        }
    }
}
