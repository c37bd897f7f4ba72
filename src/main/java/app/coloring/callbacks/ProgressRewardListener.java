/*
 * Moves the paint screen's progress bar up by one for each painted path and updates the percent
 * text. The first time progress reaches half of totalPaths while the badge is visible and rewards
 * are enabled, it hides the badge. It then shows a non-cancelable RewardDialog for 2 items of type
 * 1, with a HintTextUpdater as its listener.
 */
package app.coloring.callbacks;

import android.view.View;
import android.widget.ProgressBar;

import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.item.AssetsItem;

import app.dialog.RewardDialog;

import listeners.PaintProgressListener;

import util.Analytics;

public final class ProgressRewardListener implements PaintProgressListener {
    public final PlayArea playArea;

    public final int totalPaths;

    public ProgressRewardListener(PlayArea playArea, int totalPaths) {
        this.playArea = playArea;
        this.totalPaths = totalPaths;
    }

    public final void onProgress() {
        PlayArea pl = this.playArea;
        ProgressBar bar = pl.progressBar;
        int progress = pl.progressBar.getProgress() + 1;
        bar.setProgress(progress);
        // The percent is truncated: 149 of 300 is 49.66, shown as 49%.
        pl.progressText.setText(String.valueOf((int) ((float) pl.progressBar.getProgress() / pl.progressBar.getMax() * 100) + "%"));
        if ((double) progress / this.totalPaths >= 0.5D && pl.rewardBadge.getVisibility() == View.VISIBLE && pl.progressRewardEnabled) {
            // Hiding the badge first stops the dialog from showing again on later paths.
            pl.rewardBadge.setVisibility(View.INVISIBLE);
            AssetsItem item = new AssetsItem();
            item.setQuantity(2);
            item.setType(1);
            RewardDialog dialog = new RewardDialog(pl);
            dialog.setCancelable(false);
            dialog.showMessage = true;
            dialog.listener = new HintTextUpdater(pl);
            dialog.show();
            Analytics.logEventWithValue("progress_reward", pl.imageId);
        }
    }
}
