package com.telmevia.coloringbook;

import androidx.privacysandbox.ads.adservices.java.internal.c_2;

import ads.AdHelper;

import dialog.VideoDialog;

/**
 * Bridges the reward video dialog to the rewarded ad. Once the dialog reports ready, the ad is
 * shown for unit c_2.j.
 */
public final class WatermarkAdCallback implements VideoDialog.Listener {
    public final Completed completed;

    public WatermarkAdCallback(Completed completed) {
        this.completed = completed;
    }

    @Override
    public final void onVideoReady() {
        String adUnit = c_2.j;
        VideoAdListener listener = new VideoAdListener(this);
        AdHelper.showRewarded(completed, adUnit, listener);
    }
}
