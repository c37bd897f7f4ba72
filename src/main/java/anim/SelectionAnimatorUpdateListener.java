/*
 * Copies each animated float into the swatch's border width and invalidates the view, so the ring
 * is redrawn at the new width on every frame. The cast expects a float-valued animator.
 */
package anim;

import android.animation.ValueAnimator;

import com.telmevia.coloringbook.Views.ColorPickView;

/**
 * Grows the swatch's selection ring with the animator.
 */
public final class SelectionAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final ColorPickView view;

  public SelectionAnimatorUpdateListener(ColorPickView view) {
    this.view = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator animator) {
    view.animatedBorderWidth = (Float) animator.getAnimatedValue();
    view.invalidate();
  }
}
