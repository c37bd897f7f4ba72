package app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Draws the eye to a view: it swells and shrinks once every period, until its animation is
 * cleared. A view already dropped by its closed dialog (null) is left alone.
 */
public final class PulseAnimator {
    public static void animate(int periodMs, View view) {
        if (view == null) return;
        // The pivot is the centre, so the view grows by 10% evenly on every side.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Half the period growing and half shrinking: with 1000 ms, 500 ms up to 1.1× and 500 ms
        // back.
        pulse.setDuration(periodMs / 2);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        view.startAnimation(pulse);
    }
}
