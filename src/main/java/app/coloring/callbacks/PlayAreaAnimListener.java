/*
 * Animator listener that hands control back to the PlayArea by calling afterFinishAnimation when
 * the animation ends. Its start callback only defers to the adapter's default.
 */
package app.coloring.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.telmevia.coloringbook.PlayArea;

public final class PlayAreaAnimListener extends AnimatorListenerAdapter {
    public final PlayArea playArea;

    public PlayAreaAnimListener(PlayArea playArea) {
        super();
        this.playArea = playArea;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Android calls onAnimationEnd after a cancel as well, so a cancelled animation still runs
        // afterFinishAnimation.
        this.playArea.afterFinishAnimation();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
