package com.telmevia.coloringbook.tmbottomnavigation;

import androidx.core.view.c1_2;

import t0.c_2;

/**
 * Created by AHBottomNavigationBehavior.animateChildTo() with the behavior that owns the animator.
 */
public final class BehaviorAnimatorListener implements c1_2 {

    public final AHBottomNavigationBehavior behavior;

    public BehaviorAnimatorListener(AHBottomNavigationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void a() {
        c_2 interpolator = AHBottomNavigationBehavior.interpolator;
    }

}
