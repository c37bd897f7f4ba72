/*
 * Counts down in 50 ms ticks and fills the host's progress bar. At the end it sets the bar full
 * and posts an AdShowRunnable to run 500 ms later.
 */
package app.dialog;

import android.os.Handler;

import android.os.CountDownTimer;

public final class ProgressTimer extends CountDownTimer {

    public final AdProgressHost host;

    public ProgressTimer(AdProgressHost host, long millisInFuture) {
        super(millisInFuture, 50);
        this.host = host;
    }

    @Override
    public void onFinish() {
        host.progressBar.setProgress(host.maxProgress);
        AdShowRunnable adShowRunnable = new AdShowRunnable(host);
        new Handler().postDelayed(adShowRunnable, 500);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress is maxProgress minus the remaining millis. With maxProgress 3000 and 1000 ms
        // left, the bar is set to 2000.
        int value = (int) (host.maxProgress - millisUntilFinished);
        host.progressBar.setProgress(value);
    }

}
