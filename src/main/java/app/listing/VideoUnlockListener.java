/*
 * Runs when the user confirms the unlock prompt for a video-tagged picture, and picks how to
 * unlock it. A ready rewarded ad is shown with RewardAdCallback. Failing that, a ready backup
 * interstitial is shown, and closing it unlocks and opens the picture. Failing both, a cancelable
 * loading dialog counts down while a video loads.
 */
package app.listing;

import android.coloring.tm.monetize.MediationCaller;
import android.view.View;
import android.widget.TextView;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.ads.AdManager;
import app.dialog.BaseDialog;
import app.dialog.LoadingDialog;
import app.dialog.VideoLoadTimer;

import com.telmevia.coloringbook.events.Analysis;

import kotlinx.coroutines.f0_2;

import util.Analytics;
import util.TabRefreshFlags;

import twice.kpop.coloring.paint.by.number.R;

public final class VideoUnlockListener implements BaseDialog.ConfirmListener {
    public final String flag;
    public final String itemId;
    public final ItemListAdapter owner;

    public VideoUnlockListener(ItemListAdapter owner, String itemId, String flag) {
        this.owner = owner;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public void onConfirm() {
        Analysis.get().send("pic_video_click", AdsConfig.rewardedAdUnitId);
        boolean isRewardReady = AdManager.isRewardVideoReady(AdsConfig.rewardedAdUnitId);

        if (isRewardReady) {
            RewardAdCallback callback = new RewardAdCallback(owner, itemId, flag);
            AdManager.showReward(owner.activity, AdsConfig.rewardedAdUnitId, callback);
            // Returning here skips the two preload calls at the end of the method.
            return;
        }

        if (AdManager.isInterstitialReady(AdsConfig.backupInterstitialAdUnitId)) {
            AdManager.showInterstitial(owner.activity, AdsConfig.backupInterstitialAdUnitId, new MediationCaller() {
                @Override
                public void onAdClosed(String adFormat, int result) {
                    super.onAdClosed(adFormat, result);
                    f0_2.unlockVideoPicture(owner.activity, itemId);
                    Analytics.logEvent("enter_by_reward");
                    TabRefreshFlags.setRefreshNeeded(1);

                    ItemListAdapter.startPlayArea(owner, itemId, flag, true);
                }
            });
        } else {
            String adUnitId = AdsConfig.rewardedAdUnitId;

            LoadingCancelListener cancelListener = new LoadingCancelListener(owner, itemId, flag);

            LoadingDialog loadingDialog = new LoadingDialog(owner.activity);
            loadingDialog.show();
            loadingDialog.setCancelable(true);
            // The listener gives the loading dialog this picture's adapter, id and flag.
            loadingDialog.listener = cancelListener;

            TextView titleText = loadingDialog.findViewById(R.id.loading_msg);
            if (titleText != null) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(R.string.video_loading);
            }

            TextView timerText = loadingDialog.findViewById(R.id.loading_seconds);
            timerText.setVisibility(View.VISIBLE);

            // The length passed to the timer is maxCount times 1000, so a maxCount of 10 passes
            // 10000. The timer also receives the seconds view and the rewarded unit id.
            loadingDialog.timer = new VideoLoadTimer(loadingDialog, loadingDialog.maxCount * 1000, timerText,
                    adUnitId).start();
        }

        // These loads run on every path, so more ads are requested after one is shown or while the
        // dialog waits. The reward preload uses AdsConfig.rewardedAdUnitIdAlt, not AdsConfig.rewardedAdUnitId.
        AdManager.loadBackupInterstitial(owner.activity);
        AdManager.loadRewardVideo(owner.activity, AdsConfig.rewardedAdUnitIdAlt);
    }
}
