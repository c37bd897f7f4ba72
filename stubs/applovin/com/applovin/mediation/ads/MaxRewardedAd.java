/* Stand-in for the AppLovin MAX SDK, which is not served: only the members the app calls. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /** One rewarded ad per ad unit id. */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    /**
     * The placement is ignored, and the started, completed and fixed reward callbacks fire
     * together, unlike the SDK, which reports them as the video plays.
     */
    public void showAd(String placement) {
        show(() -> {
            MaxRewardedAdListener l = (MaxRewardedAdListener) listener;
            l.onRewardedVideoStarted(ad);
            l.onRewardedVideoCompleted(ad);
            l.onUserRewarded(ad, new MaxReward() {
                @Override
                public int getAmount() { return 1; }

                @Override
                public String getLabel() { return "reward"; }
            });
        });
    }
}
