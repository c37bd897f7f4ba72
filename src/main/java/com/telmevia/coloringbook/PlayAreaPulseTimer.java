package com.telmevia.coloringbook;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import twice.kpop.coloring.paint.by.number.R;

/**
 * Pulses the hint button of the screen opened at openTime, so a new user finds it.
 */
public final class PlayAreaPulseTimer {
    public final PlayArea playArea;
    public final long openTime;

    public PlayAreaPulseTimer(PlayArea playArea, long openTime) {
        this.playArea = playArea;
        this.openTime = openTime;
    }

    public void startPulse() {
        // A screen closed or opened again since then keeps still.
        if (playArea.destroyed || playArea.openTime != openTime) return;
        View hint = playArea.findViewById(R.id.paint_hint);
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(hint,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f));
        // 800 ms per pulse, repeated twice: three pulses, 2400 ms in all.
        pulse.setDuration(800);
        pulse.setRepeatCount(2);
        // Each repeat starts again from scale 1.
        pulse.setRepeatMode(ValueAnimator.RESTART);
        pulse.start();
    }
}
