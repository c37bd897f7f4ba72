/* Stand-in for the AppLovin MAX SDK, which is not served: only the members the app calls. */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** What the stand-in's interstitial and rewarded ads share: a load readies one ad, a show spends it. */
abstract class FullscreenAd {
    final String adUnitId;
    final MaxAd ad;
    MaxAdListener listener;
    boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.ad = () -> adUnitId;
    }

    /**
     * Any non-empty id loads here; the SDK fetches over the network and can fail.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public int getCode() { return -1; }

                    @Override
                    public String getMessage() { return "No ad unit id."; }
                });
                return;
            }
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() { return ready; }

    /** Displayed, then the reward if one is given, then hidden, on the main looper. */
    void show(Runnable reward) {
        if (!ready) return;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdDisplayed(ad);
            if (reward != null) reward.run();
            listener.onAdHidden(ad);
        });
    }
}
