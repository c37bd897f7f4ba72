/*
 * Handles the hint button after its click animation: it counts the action and plays a click. When
 * no hints remain and f0_2.U is false, it offers a watch-ad dialog. Otherwise it moves the paint
 * view to the next path of the current color. That path's center goes to
 * OilPaintImageView.centerImageAt with a HintTextUpdater, whose onHint takes a hint and refreshes
 * the counter. Paths are visited in turn through the drawable's lastIndex, which wraps to 0.
 */
package app.coloring.callbacks;

import android.graphics.PointF;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.Views.OilPaintImageView;

import java.util.List;

import kotlinx.coroutines.f0_2;

import data.ArtUtils;

import app.dialog.WatchAdConfirmDialog;

import app.svg.SvgDrawable;

import app.svg.SvgDocument;

import ui.ClickBinder;

import util.PreferenceStore;

import util.SoundManager;

public final class PlayAreaHintAction implements ClickBinder.AnimationCallback {
    public final PlayArea playArea;

    public PlayAreaHintAction(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onClickAnimationEnd() {
        Launcher.actionCount++;
        SoundManager.instance.playClick();
        PlayArea pl = this.playArea;
        boolean hasHint;
        if (ArtUtils.getUser().getHint() <= 0) {
            hasHint = false;
        } else {
            hasHint = true;
        }

        // With f0_2.U true the hint path is taken even at zero hints.
        if (!hasHint && !f0_2.U(pl.getApplicationContext())) {
            try {
                WatchAdConfirmDialog dialog = new WatchAdConfirmDialog(pl);
                // The dialog's callback is a PlayAreaHolder, which carries only the PlayArea.
                dialog.callback = new PlayAreaHolder(pl);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SvgDrawable drawable = pl.paintView.imageDrawable;
            String currentColor = drawable.currentColor;

            // True only for a non-empty current colour that has at least one path in pathsByColor.
            boolean hasPaths = false;
            if (currentColor != null && !currentColor.equalsIgnoreCase("")) {
                List<SvgDocument.SvgPath> listPath = drawable.svgDocument.pathsByColor.get(drawable.currentColor);
                hasPaths = listPath != null && listPath.size() != 0;
            }

            // With no paths for the current color but the auto-switch preference on (default
            // true), it still enters here, finds no paths in the same lookup below and does
            // nothing.
            if (hasPaths || PreferenceStore.getBoolean(pl.getApplicationContext(), "p_auto_switch_color", true)) {
                OilPaintImageView imageView = pl.paintView;
                HintTextUpdater updater = new HintTextUpdater(pl);
                SvgDrawable target = imageView.imageDrawable;
                List<SvgDocument.SvgPath> paths = target.svgDocument.pathsByColor.get(target.currentColor);
                if (paths != null && paths.size() > 0) {
                    // cycle through the paths of the current color
                    target.lastIndex++;
                    // Example: with 3 paths, lastIndex 2 becomes 3 and wraps to 0, so the first
                    // path is next.
                    if (target.lastIndex >= paths.size()) {
                        target.lastIndex = 0;
                    }
                    SvgDocument.SvgPath path = paths.get(target.lastIndex);
                    // A null entry still advances lastIndex, so the next press moves past it.
                    if (path != null) {
                        SvgDocument.SvgPoint center = path.center;
                        OilPaintImageView.centerImageAt(imageView, updater, new PointF(center.x, center.y));
                    }
                }
            }
        }

    }
}
