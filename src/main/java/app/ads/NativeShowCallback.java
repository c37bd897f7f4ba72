/*
 * Stateless relay that AdManager.showNativeAd creates once and passes to every native show. Each
 * of its five overrides calls the base method and then forwards the same event to
 * AdManager.nativeListener when it is set.
 */
package app.ads;

import android.coloring.tm.monetize.MediationCaller;

public final class NativeShowCallback extends MediationCaller {
    @Override
    public final void onAdClick() {
        super.onAdClick();
        // The field is read at event time rather than captured, so a later showNativeAd redirects
        // events from an ad already on screen to the newer callback.
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdClick();
        }
    }

    @Override
    public final void onAdClosed(String placementId, int adType) {
        super.onAdClosed(placementId, adType);
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdClosed(placementId, adType);
        }
    }

    @Override
    public final void onAdError(int errorCode, String message) {
        super.onAdError(errorCode, message);
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdError(errorCode, message);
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
        MediationCaller mediationCallback = AdManager.nativeListener;
        if (mediationCallback != null) {
            mediationCallback.onAdLoaded(placementId);
        }
    }
}
