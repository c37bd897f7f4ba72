/*
 * Receives rewarded-ad events for the watermark dialog and acts on the Completed screen, reached
 * through WatermarkAdCallback. On close with result 1 it stores the per-item watermark flag as
 * false, clears watermarkPending and sets forceRegenerate, so the next save rebuilds files without
 * the watermark. Any other result only logs a cancel, and impressions are logged against
 * rewardedAdUnitId.
 */
package com.telmevia.coloringbook;

import android.coloring.tm.monetize.MediationCaller;
import android.view.View;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import util.Analytics;
import util.PreferenceStore;

public final class VideoAdListener extends MediationCaller {
    public final WatermarkAdCallback watermarkCallback;

    public VideoAdListener(WatermarkAdCallback callback) {
        this.watermarkCallback = callback;
    }

    @Override
    public final void onAdClosed(String placementId, int result) {
        super.onAdClosed(placementId, result);
        if (result == 1) {
            Completed completed = watermarkCallback.completed;
            PreferenceStore.putBoolean(completed, completed.itemId + "_watermark", false);
            completed.watermarkPending = false;
            completed.forceRegenerate = true;
            completed.watermarkView.setVisibility(View.GONE);
            Analytics.logEventWithValue("watermark_remove_success", completed.itemId);
        } else {
            Analytics.logEventWithValue("video_cancel", AdsConfig.rewardedAdUnitId);
        }
    }

    @Override
    public final void onAdImpression(String placementId) {
        super.onAdImpression(placementId);
        Analytics.logEventWithValue("video_impression", AdsConfig.rewardedAdUnitId);
    }
}
