/*
 * Handles a used hint: it takes one hint off the stored count, refreshes the hint counter text and
 * logs hint_use. The text is the infinity sign when f0_2.U is true, otherwise the remaining count,
 * or + when none are left.
 */
package app.coloring.callbacks;

import android.graphics.PointF;
import android.widget.TextView;

import com.telmevia.coloringbook.PlayArea;

import kotlinx.coroutines.f0_2;

import data.ArtUtils;

import listeners.HintListener;
import listeners.RewardListener;

import util.Analytics;

public final class HintTextUpdater implements HintListener, RewardListener {
    public final PlayArea playArea;

    public HintTextUpdater(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public void onHint(PointF point) {
        PlayArea pl = this.playArea;
        ArtUtils.addHints(-1);
        TextView hintText = pl.hintCountText;
        String text;
        if (f0_2.U(pl.getApplicationContext())) {
            text = "\u221e";
        } else {
            int hint = ArtUtils.getUser().getHint();
            text = hint <= 0 ? "+" : String.valueOf(hint);
        }
        hintText.setText(text);
        Analytics.logEvent("hint_use");
    }
}
