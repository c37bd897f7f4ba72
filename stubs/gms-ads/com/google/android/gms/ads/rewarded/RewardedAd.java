/* Stand-in for Google Mobile Ads (play-services-ads), which is not served: only the members the app calls. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(callback, new RewardedAd(), adUnitId);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Every reward here is 1 of type "reward"; the real SDK reports the amount and type set
        // for the ad unit.
        showAd(activity, () -> listener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() { return 1; }

            @Override
            public String getType() { return "reward"; }
        }));
    }
}
