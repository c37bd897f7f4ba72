package com.telmevia.coloringbook;

import java.util.TimerTask;

/**
 * Starts the hint button's pulse on the main thread, once the timer fires.
 */
public final class PlayAreaPulseTask extends TimerTask {
    public final PlayArea playArea;
    public final long openTime;

    public PlayAreaPulseTask(PlayArea playArea, long openTime) {
        this.playArea = playArea;
        this.openTime = openTime;
    }

    @Override
    public void run() {
        // A TimerTask runs on the Timer's thread, but views must be touched on the UI thread.
        playArea.runOnUiThread(() -> new PlayAreaPulseTimer(playArea, openTime).startPulse());
    }
}
