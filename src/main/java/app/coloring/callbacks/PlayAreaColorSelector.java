/*
 * Serves PlayArea's color controls. After a click animation it counts the action, plays a click
 * and starts a ReplayThread over the paint view's recorded paths and colors. selectColorAndScroll
 * makes a color current and scrolls the palette so the chosen item stays in view.
 */
package app.coloring.callbacks;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.Views.OilPaintImageView;

import ui.ClickBinder;

import util.SoundManager;

public final class PlayAreaColorSelector implements ClickBinder.AnimationCallback {
    public final PlayArea playArea;

    public PlayAreaColorSelector(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onClickAnimationEnd() {
        PlayArea pl = this.playArea;
        Launcher.actionCount++;
        SoundManager.instance.playClick();
        // The new ReplayThread is stored on the view before it starts, replacing any earlier
        // reference.
        OilPaintImageView paintView = pl.paintView;
        (paintView.replayThread = paintView.new ReplayThread(paintView.replayPaths, paintView.replayColors)).start();
    }

    public final void selectColorAndScroll(int pos, String color) {
        PlayArea pl = this.playArea;
        pl.currentColor = color;
        pl.paintView.selectColor(color);
        // When the item is within 6 of both visible edges, it smooth-scrolls only if the item sits
        // at or next to an edge; farther away it jumps. Example: first=10, last=15, pos=14 gives
        // last-pos=1, so it scrolls to 16.
        if (Math.abs(pos - pl.firstVisibleColor) <= 6 && Math.abs(pos - pl.lastVisibleColor) <= 6) {
            if (pl.lastVisibleColor - pos <= 1) {
                pl.colorRecycler.smoothScrollToPosition(pl.lastVisibleColor + 1);
            } else {
                if (pos - pl.firstVisibleColor <= 1) {
                    int n = pos - 1;
                    // At position 0 there is no item before it, so no scroll happens.
                    if (n >= 0) {
                        pl.colorRecycler.smoothScrollToPosition(n);
                    }
                }
            }
        } else {
            pl.colorRecycler.scrollToPosition(pos);
        }

    }
}
