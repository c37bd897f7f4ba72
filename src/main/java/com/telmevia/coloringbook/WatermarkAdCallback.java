package com.telmevia.coloringbook;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.ads.AdManager;

import app.dialog.BaseDialog;

/**
 * Bridges the reward video dialog to the rewarded ad. Once the dialog reports ready, the ad is
 * shown for unit AdsConfig.rewardedAdUnitId.
 */
public final class WatermarkAdCallback implements BaseDialog.ConfirmListener {
    public final Completed completed;

    public WatermarkAdCallback(Completed completed) {
        this.completed = completed;
    }

    @Override
    public final void onConfirm() {
        AdManager.showReward(completed, AdsConfig.rewardedAdUnitId, new VideoAdListener(this));
    }
}
