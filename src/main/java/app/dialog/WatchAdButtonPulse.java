/*
 * A Runnable that, when run, pulses the host WatchAdConfirmDialog's actionButton through
 * PulseAnimator with 2000.
 */
package app.dialog;

import app.util.PulseAnimator;

public final class WatchAdButtonPulse implements Runnable {

    public final WatchAdConfirmDialog host;

    public WatchAdButtonPulse(WatchAdConfirmDialog host) {
        this.host = host;
    }

    @Override
    public void run() {
        PulseAnimator.animate(2000, host.actionButton);
    }
}
