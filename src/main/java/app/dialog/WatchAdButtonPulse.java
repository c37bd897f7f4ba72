package app.dialog;

import app.util.Toaster;

public final class WatchAdButtonPulse implements Runnable {

    public final WatchAdConfirmDialog host;

    public WatchAdButtonPulse(WatchAdConfirmDialog host) {
        this.host = host;
    }

    @Override
    public void run() {
        Toaster.animate(2000, host.actionButton);
    }
}
