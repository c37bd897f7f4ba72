/*
 * Base CoordinatorLayout behavior that takes part in vertical nested scrolls and keeps two running
 * distances, one from pre-scroll dy and one from unconsumed dy. Each distance resets when the
 * scroll sign reverses. After updating a distance it calls the matching abstract hook, onPreScroll
 * or onScrolled, and a pre-fling calls onFling. It consumes no scroll or fling, passes insets
 * through unchanged and saves no state.
 */
package com.telmevia.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Sum of unconsumed dy in the current direction: 10 then 15 gives 25, and a following -5
     * resets it to 0 and then brings it to -5.
     */
    public int nestedScrollDy = 0;
    public int preScrollDy = 0;

    public VerticalScrollingBehavior() {
        super();
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tests only the vertical bit, so a scroll on both axes is also accepted.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, V child, final WindowInsetsCompat insets) {
        return insets;
    }


    public abstract void onScrolled();
    public abstract void onPreScroll();
    public abstract void onFling();
    /**
     * 在Scroll过程中的事件
     */
    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                      int dx, int dy, int[] consumed) {
        // Reset scroll distance state when reversing scroll direction
        if (dy > 0 && preScrollDy < 0) {
            preScrollDy = 0;
        } else if (dy < 0 && preScrollDy > 0) {
            preScrollDy = 0;
        }
        // A dy of 0 matches neither branch and leaves the sum unchanged. consumed is never
        // written, so the scrolling view keeps all of dy.
        preScrollDy += dy;
        onPreScroll();
    }


    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                        int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Reset scroll distance state when reversing scroll direction
        if (dyUnconsumed > 0 && nestedScrollDy < 0) {
            nestedScrollDy = 0;
        } else if (dyUnconsumed < 0 && nestedScrollDy > 0) {
            nestedScrollDy = 0;
        }
        nestedScrollDy += dyUnconsumed;
        onScrolled();
    }

    /**
     * The counters are not reset here, so the next gesture in the same direction adds to the old
     * sum.
     */
    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
    }

    @Override
    public final boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                        float velocityX, float velocityY) {
        onFling();
        // Returning false lets the scrolling view fling as usual.
        return false;
    }

    @Override
    public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                 float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public final void onRestoreInstanceState(CoordinatorLayout coordinatorLayout, V child, Parcelable state) {
    }

    @Override
    public final Parcelable onSaveInstanceState(CoordinatorLayout coordinatorLayout, V child) {
        // There is nothing to save, and onRestoreInstanceState ignores whatever it receives.
        return View.BaseSavedState.EMPTY_STATE;
    }
}
