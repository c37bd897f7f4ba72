/*
 * Handles the events of a rewarded ad shown for one locked picture. When the reward is earned, it
 * unlocks the picture and opens it in PlayArea through the owning adapter; other outcomes only log
 * or reload.
 */
package app.listing;

import android.app.Activity;
import android.coloring.tm.monetize.MediationCaller;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.ads.AdManager;

import kotlinx.coroutines.f0_2;

import util.Analytics;
import util.TabRefreshFlags;

public final class RewardAdCallback extends MediationCaller {

    public final String itemId;
    public final ItemListAdapter owner;
    public final String flag;

    public RewardAdCallback(ItemListAdapter owner, String itemId, String flag) {
        super();
        this.owner = owner;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public void onAdClosed(String adFormat, int result) {
        super.onAdClosed(adFormat, result);

        // A result of 1 counts as earned. The picture is unlocked, the tab refresh flag is set to
        // 1, and PlayArea opens with the "src_ad_video" source.
        if (result == 1) {
            // Successful reward
            Activity activity = owner.activity;
            f0_2.unlockVideoPicture(activity, itemId);

            Analytics.logEvent("enter_by_reward");

            TabRefreshFlags.setRefreshNeeded(1);

            ItemListAdapter.startPlayArea(owner, itemId, flag, true);
        } else {
            // Ad closed without reward
            Analytics.logEventWithValue("pic_video_cancel", AdsConfig.rewardedAdUnitId);
        }
    }

    @Override
    public void onAdError(int code, String message) {
        super.onAdError(code, message);
        // A failed show triggers a fresh load for the same rewarded unit, so a later tap may find
        // an ad ready.
        AdManager.loadRewardVideo(owner.activity, AdsConfig.rewardedAdUnitId);
    }

    @Override
    public void onAdImpression(String adFormat) {
        super.onAdImpression(adFormat);
        // Logs each impression under the rewarded unit id.
        Analytics.logEventWithValue("pic_video_impression", AdsConfig.rewardedAdUnitId);
    }

    @Override
    public void onAdLoaded(String adFormat) {
        super.onAdLoaded(adFormat);
    }
}
