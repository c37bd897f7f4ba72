package app.ads;

import android.app.Activity;
import android.coloring.tm.monetize.MediationCaller;

/**
 * Native load listener used when isRussia is false. Its behavior matches NativeListener.
 */
public final class NativeBackupListener extends MediationCaller {
    public final Activity activity;
    public final MediationCaller callback;
    public final boolean retryEnabled = true;
    public final int requestId;

    public NativeBackupListener(int requestId, Activity activity, MediationCaller mediationCallback) {
        this.activity = activity;
        this.requestId = requestId;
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
        // The reload is requested before the close is forwarded.
        if (retryEnabled) {
            AdManager.loadNative2(requestId, activity, callback);
        }
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdClosed(placementId, adType);
        }
    }

    @Override
    public final void onAdError(int errorCode, String message) {
        super.onAdError(errorCode, message);
        MediationCaller mediationCallback = callback;
        // Shares nativeRetryCount with NativeListener, allowing up to 11 retries. A successful
        // load resets it to 0.
        if (!retryEnabled || AdManager.nativeRetryCount > 10) {
            if (mediationCallback != null) {
                mediationCallback.onAdError(errorCode, message);
            }
        } else {
            AdManager.nativeRetryCount++;
            AdManager.loadNative2(requestId, activity, mediationCallback);
        }
        // Every error reaches nativeListener, including those that start a retry.
        MediationCaller mediationCallback2 = AdManager.nativeListener;
        if (mediationCallback2 != null) {
            mediationCallback2.onAdError(errorCode, message);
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
        // A success clears the shared count for both native listeners.
        AdManager.nativeRetryCount = 0;
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdLoaded(placementId);
        }
    }
}
