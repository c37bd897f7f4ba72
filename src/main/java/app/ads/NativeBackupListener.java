/*
 * Native load listener attached by AdManager.loadNative when isRussia is false. It reloads after
 * closes and errors and relays every event to the show-time callback in AdManager.nativeListener.
 * The load-time callback it holds receives only errors reported once retries run out, and it is
 * passed unchanged to each reload.
 */
package app.ads;

import android.app.Activity;
import android.coloring.tm.monetize.MediationCaller;

public final class NativeBackupListener extends MediationCaller {
    public final Activity activity;
    public final MediationCaller callback;
    public final boolean retryEnabled = true;
    public final int layoutId;

    public NativeBackupListener(int layoutId, Activity activity, MediationCaller mediationCallback) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.callback = mediationCallback;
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
        // The reload is issued before the close is forwarded, so nativeListener sees the close
        // after the next request has already started.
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
        // The counter is shared with NativeListener. Counts 0 through 10 each trigger a retry, at
        // most 11 in a row, and at 11 the error goes to callback. nativeListener is told about
        // every error, whether retried or not.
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
        // Resetting on success gives the next run of failures the full retry budget again.
        AdManager.nativeRetryCount = 0;
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdLoaded(placementId);
        }
    }
}
