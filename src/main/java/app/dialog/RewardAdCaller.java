/*
 * Interstitial close callback used when RewardDialog falls back from a rewarded ad. It dismisses
 * the dialog and then grants 6 through the listener.
 */
package app.dialog;

import android.coloring.tm.monetize.MediationCaller;

import com.telmevia.coloringbook.Launcher;
import app.coloring.callbacks.HintTextUpdater;

public final class RewardAdCaller extends MediationCaller {
    public final RewardDialog dialog;

    public RewardAdCaller(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed(String placement, int result) {
        super.onAdClosed(placement, result);
        // With a listener set, dismiss has already granted 3, so this path adds 3 and then 6. The
        // listener must be a HintTextUpdater, or the cast fails.
        dialog.dismiss();
        if (dialog.listener != null) {
            HintTextUpdater updater = (HintTextUpdater) dialog.listener;
            Launcher.actionCount += 1;
            updater.playArea.addReward(6);
        }
    }
}
