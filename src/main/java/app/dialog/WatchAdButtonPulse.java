package app.dialog;

import app.util.Toaster;

public final class DelayedHideRunnable implements Runnable {

    public final WatchAdConfirmDialog host;

    public DelayedHideRunnable(WatchAdConfirmDialog host) {
        this.host = host;
    }

    @Override
    public void run() {
        Toaster.animate(2000, host.actionButton);
    }
}
