/*
 * Runnable run after painting. It sends messages to the PlayArea's handler, marks tabs 1 and 3 for
 * refresh and posts UINotifyEvent(2) on the default EventBus. With showProgress, message 8003 is
 * preceded by 8001 and followed by 8002. The paint screen is closed at the end only when both
 * keepOpen and showProgress are false.
 */
package app.coloring.callbacks;

import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.item.UINotifyEvent;

import util.TabRefreshFlags;

import org.greenrobot.eventbus.EventBus;

public final class PostPaintTask implements Runnable {
    public final PlayArea playArea;

    public final boolean keepOpen;

    public final boolean showProgress;

    public PostPaintTask(PlayArea playArea, boolean keepOpen, boolean showProgress) {
        this.playArea = playArea;
        this.keepOpen = keepOpen;
        this.showProgress = showProgress;
    }

    @Override
    public final void run() {
        PlayArea p = this.playArea;
        boolean showProgress = this.showProgress;

        try {
            if (showProgress) {
                p.handler.sendEmptyMessage(8001);
            }

            p.handler.sendEmptyMessage(8003);
            if (showProgress) {
                p.handler.sendEmptyMessage(8002);
            }

            TabRefreshFlags.setRefreshNeeded(1);
            TabRefreshFlags.setRefreshNeeded(3);
            EventBus.getDefault().post(new UINotifyEvent(2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs even when the try block threw.
        if (!this.keepOpen && !showProgress) {
            p.closePaint();
        }
    }
}
