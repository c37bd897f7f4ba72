package app.dialog;

import l4.Toaster;

public final class DelayedHideRunnable implements Runnable {

    public final DelayedAnimHost host;

    public DelayedHideRunnable(DelayedAnimHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        Toaster.animate(2000, host.targetView);
    }
}
