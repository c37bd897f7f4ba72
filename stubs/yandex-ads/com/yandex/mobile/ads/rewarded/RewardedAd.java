/* Stand-in for Yandex Mobile Ads, which is not served: only the members the app calls. */
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.Loads;

public final class RewardedAd {
    private RewardedAdEventListener listener;
    private boolean shown;

    public void setAdEventListener(RewardedAdEventListener listener) { this.listener = listener; }

    /** Shown, impression, the reward, then dismissed, on the main looper; an ad shows once. */
    public void show(Activity activity) {
        Loads.post(() -> {
            RewardedAdEventListener l = listener;
            if (l == null) return;
            if (shown) {
                l.onAdFailedToShow(new AdError("The ad has already been shown."));
                return;
            }
            shown = true;
            l.onAdShown();
            l.onAdImpression(null);
            // The amount and type are fixed here, while the real SDK reports the ad unit's
            // configured reward.
            l.onRewarded(new Reward() {
                @Override
                public int getAmount() { return 1; }

                @Override
                public String getType() { return "reward"; }
            });
            l.onAdDismissed();
        });
    }
}
