/*
 * Runs the dialog action chosen by kind once a button's click animation ends. Kind 1 reads its
 * listener, dismisses, then notifies. Kind 2 tries the rewarded ad first, then the backup
 * interstitial, then a loading toast. Whenever the reward is not ready, it also starts loading
 * both ads for the next tap.
 */
package app.dialog;

import android.widget.Toast;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.ads.AdManager;
import app.progress.ConfirmCancelListener;
import twice.kpop.coloring.paint.by.number.R;
import ui.ClickBinder;

/**
 * Click callbacks of the app's dialogs, told apart by kind. Kind 1: ConfirmDialog's yes. Kind 2: WatchAdConfirmDialog's
 * button, which shows the rewarded ad, or the fallback interstitial, for a hint.
 */
public final class ConfirmButtonCallback implements ClickBinder.AnimationCallback {
    public final Object target;
    public final int kind;

    public ConfirmButtonCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClickAnimationEnd() {
        switch (kind) {
            case 1: {
                ConfirmDialog dialog = (ConfirmDialog) target;
                ConfirmCancelListener loader = dialog.loader;
                // The listener is read before dismiss and called after it, so it runs with the
                // dialog already closed.
                dialog.dismiss();
                if (loader != null) loader.onConfirm();
                break;
            }
            case 2: {
                WatchAdConfirmDialog dialog = (WatchAdConfirmDialog) target;
                String rewarded = AdsConfig.rewardedAdUnitIdAlt;
                if (AdManager.isRewardVideoReady(rewarded)) {
                    AdManager.showReward(dialog.activity, rewarded, new RewardVideoListener(dialog));
                } else {
                    if (AdManager.isInterstitialReady(AdsConfig.backupInterstitialAdUnitId)) {
                        AdManager.showInterstitial(dialog.activity, AdsConfig.backupInterstitialAdUnitId, new RewardCloseListener(dialog));
                    } else {
                        Toast.makeText(dialog.activity, R.string.video_loading, Toast.LENGTH_SHORT).show();
                    }
                    // Both loads start whenever the rewarded ad wasn't ready, even if the
                    // interstitial was just shown, so a later tap can find a reward ready.
                    AdManager.loadBackupInterstitial(dialog.activity);
                    AdManager.loadRewardVideo(dialog.activity, rewarded);
                }
                break;
            }
        }
    }
}
