/* Stand-in for Google Mobile Ads (play-services-ads), which is not served: only the members the app calls. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the stand-in's full-screen formats share: each ad shows once. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    /** Shown, then the reward if one is given, then dismissed, on the main looper. */
    protected void showAd(Activity activity, Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = callback;
            if (shown || activity == null) {
                if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown or has no activity.", "stand-in"));
                return;
            }
            shown = true;
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            if (reward != null) reward.run();
            // Dismissed at once; Google Mobile Ads waits for the user to close the ad.
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
    }

    protected static <T> void deliver(AdLoadCallback<T> callback, T ad, String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "No ad unit id.", "stand-in"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
