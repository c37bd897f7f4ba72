/*
 * Rewarded-ad close callback for RewardDialog. Result 1 grants 6 and any other result grants 3,
 * each after the dialog is dismissed.
 */
package app.dialog;

import android.coloring.tm.monetize.MediationCaller;

import com.telmevia.coloringbook.Launcher;
import app.coloring.callbacks.HintTextUpdater;

public final class RewardResultCaller extends MediationCaller {

    public final RewardDialog dialog;

    public RewardResultCaller(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed(String placement, int result) {
        super.onAdClosed(placement, result);
        if (result == 1) {
            // dismiss itself grants 3 when a listener is set, so result 1 totals 9 and any other
            // result totals 6. Both paths increment actionCount twice.
            dialog.dismiss();
            if (dialog.listener != null) {
                HintTextUpdater updater = (HintTextUpdater) dialog.listener;
                Launcher.actionCount += 1;
                updater.playArea.addReward(6);
            }
        } else {
            dialog.dismiss();
            if (dialog.listener != null) {
                HintTextUpdater updater = (HintTextUpdater) dialog.listener;
                Launcher.actionCount += 1;
                updater.playArea.addReward(3);
            }
        }
    }
}
