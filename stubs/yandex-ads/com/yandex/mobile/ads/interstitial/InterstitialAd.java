/* Stand-in for Yandex Mobile Ads, which is not served: only the members the app calls. */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.Loads;

public final class InterstitialAd {
    private InterstitialAdEventListener listener;
    private boolean shown;

    public void setAdEventListener(InterstitialAdEventListener listener) { this.listener = listener; }

    /** Shown, impression, then dismissed, on the main looper; an ad shows once. */
    public void show(Activity activity) {
        Loads.post(() -> {
            InterstitialAdEventListener l = listener;
            if (l == null) return;
            if (shown) {
                l.onAdFailedToShow(new AdError("The ad has already been shown."));
                return;
            }
            shown = true;
            l.onAdShown();
            l.onAdImpression(null);
            l.onAdDismissed();
        });
    }
}
