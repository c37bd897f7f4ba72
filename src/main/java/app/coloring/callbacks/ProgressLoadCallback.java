/*
 * Finishes opening an image on the paint screen once loading reports back: it retries, closes or
 * sets up the screen. Setup applies the saved color order, selects the current color, sizes the
 * progress bar to the path count and shows the reward badge only on large, less than half-painted
 * pictures. It also installs a ProgressRewardListener, marks the current palette entry and starts
 * a pulse, either through a Timer after 1200 ms or through PlayAreaPulseTimer. Nothing happens if
 * the PlayArea was destroyed or has no paint view.
 */
package app.coloring.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.PlayAreaPulseTask;
import com.telmevia.coloringbook.PlayAreaPulseTimer;

import java.util.Timer;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

import app.listing.ColorAdapter;

import listeners.LoadListener;

import util.Analytics;

import util.MediaSaver;

import config.AppConfig;

public final class ProgressLoadCallback implements LoadListener {

    public final PlayArea playArea;

    /**
     * Chooses how the pulse starts below, and is passed again on retry.
     */
    public final boolean useTimer;

    /**
     * Applied to the paint view only after loading succeeds.
     */
    public final String sortColors;

    public ProgressLoadCallback(PlayArea playArea, String sortColors, boolean useTimer) {
        this.playArea = playArea;
        this.useTimer = useTimer;
        this.sortColors = sortColors;
    }

    /**
     * result is -1 to retry with the same flag, -2 to close the paint screen, and any other value
     * means the image loaded.
     */
    @Override
    public final void onLoaded(int result) {
        PlayArea pl = this.playArea;
        String curSortColors = this.sortColors;
        // Ignores a late callback after the screen is gone.
        if (!pl.destroyed && pl.paintView != null) {
            if (result == -1) {
                Analytics.logEventWithValue("unexpected", "setInputStream retry:" + pl.retryCount);
                pl.loadImage(this.useTimer);
            } else if (result == -2) {
                pl.closePaint();
            } else {
                pl.loaded = true;
                // Once the image has loaded, its input stream is closed.
                MediaSaver.close(pl.inputStream);
                pl.colorAdapter.notifyDataSetChanged();
                pl.paintView.setAllSortColors(curSortColors);
                pl.paintView.selectColor(pl.currentColor);
                // With a bottom banner, the bottom margins of the progress bar parent and the
                // reset button become 160 and 170 dp.
                if (AppConfig.showBottomBanner) {
                    ConstraintLayout progressParent = pl.findViewById(R.id.paint_progressbar_parent);
                    ImageView resetButton = pl.findViewById(R.id.reset_bt);
                    FrameLayout.LayoutParams lpParent = (FrameLayout.LayoutParams) progressParent.getLayoutParams();
                    lpParent.setMargins(0, 0, 0, Analytics.dpToPx(pl, 160.0F));
                    FrameLayout.LayoutParams lpReset = (FrameLayout.LayoutParams) resetButton.getLayoutParams();
                    lpReset.setMargins(0, 0, 0, Analytics.dpToPx(pl, 170.0F));
                }
                pl.progressBar = pl.findViewById(R.id.paint_progressbar);
                pl.progressText = pl.findViewById(R.id.tv_progress);
                int allPathCount = pl.paintView.getAllPathCount();
                // Rewards apply only to pictures with at least 250 paths, and only when f0_2.U is
                // false.
                pl.progressRewardEnabled = allPathCount >= 250 && !f0_2.U(pl);
                pl.progressBar.setVisibility(View.VISIBLE);
                int paintedPathCount = pl.paintView.getPaintedPathCount();
                // The badge is hidden once half is painted. Example: 150 of 300 gives 0.5, so it
                // is hidden; with 149 it shows if rewards are enabled. With 0 paths the ratio is
                // NaN, the comparison is false, and rewards are off, so it is hidden.
                if ((double) paintedPathCount / allPathCount >= 0.5D || !pl.progressRewardEnabled) {

                    pl.rewardBadge.setVisibility(View.INVISIBLE);
                } else {
                    pl.rewardBadge.setVisibility(View.VISIBLE);
                }

                pl.progressBar.setMax(allPathCount);
                pl.progressBar.setProgress(paintedPathCount);
                // The listener keeps this total, so later progress is compared against it.
                pl.paintView.setPaintProgressListener(new ProgressRewardListener(pl, allPathCount));
                ColorAdapter adapter = pl.colorAdapter;
                String color = pl.currentColor;
                // mark the current color as selected in the palette
                for (int k = 0; k < adapter.items.size(); k++) {
                    if (adapter.items.get(k).id.equalsIgnoreCase(color)) {
                        adapter.items.get(k).selected = true;
                        adapter.items.get(k).done = false;
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                pl.handler.sendEmptyMessage(5005);
                long openTime = pl.openTime;
                if (this.useTimer) {
                    (new Timer()).schedule(new PlayAreaPulseTask(pl, openTime), 1200L);
                } else {
                    (new PlayAreaPulseTimer(pl, openTime)).startPulse();
                }

                // Message 6004 is sent 300 ms later, and only when f0_2.U is false.
                if (!f0_2.U(pl.getApplicationContext())) {
                    pl.handler.sendEmptyMessageDelayed(6004, 300L);
                }
            }
        }
    }
}
