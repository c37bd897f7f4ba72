/*
 * Frame-update listener that the bar behavior attaches to its animator; it holds a reference back
 * to that behavior, and each frame callback returns without doing anything.
 */
package com.telmevia.coloringbook.tmbottomnavigation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class BehaviorAnimatorListener implements ViewPropertyAnimatorUpdateListener {

    public final AHBottomNavigationBehavior behavior;

    public BehaviorAnimatorListener(AHBottomNavigationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(View view) {
    }

}
