/*
 * Slides a bottom bar out of view when a nested scroll consumes positive dy, and back in when it
 * consumes negative dy, inside a CoordinatorLayout. onNestedScroll turns the sign of consumed dy
 * into a direction, and onDirectionChanged flips the hidden flag only when the direction changes.
 * animateChildTo then runs one reused animator on translationY over 300 ms. The behavior also
 * lifts a Snackbar by setting its bottom margin to the bar's visible height. On first layout it
 * looks up a tab layout by the id read from XML.
 */
package com.telmevia.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import twice.kpop.coloring.paint.by.number.R;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

@SuppressWarnings("unused")
public class AHBottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    /**
     * Shared by every instance; it is set on the animator once, when that animator is created.
     */
    public static final LinearOutSlowInInterpolator interpolator = new LinearOutSlowInInterpolator();

    public ViewPropertyAnimatorCompat animator;
    /**
     * Stays 0 when the behavior is built without attributes, which onLayoutChild treats as having
     * no tab layout.
     */
    public int tabLayoutResId;

    /**
     * True while the child is translated down by its height; it is checked first so that repeated
     * scrolls in one direction start no new animation.
     */
    public boolean hidden = false;
    public boolean animationEnabled = true;

    /**
     * Holds -1 until the first snackbar is seen, then keeps that snackbar's height.
     */
    public int snackbarHeight = -1;

    public TabLayout tabLayout;

    public AHBottomNavigationBehavior() {
        super();
    }

    public AHBottomNavigationBehavior(boolean animationEnabled) {
        super();
        this.animationEnabled = animationEnabled;
    }

    public AHBottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If the attribute is absent, tabLayoutResId stays -1, and onLayoutChild then skips the tab layout
        // lookup.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AHBottomNavigationBehavior_Params);
        // Resource id of the tab layout to look up in the child
        tabLayoutResId = typedArray.getResourceId(R.styleable.AHBottomNavigationBehavior_Params_tabLayoutId, -1);
        typedArray.recycle();
    }

    @Override
    public final boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final V aHBottomNavigation,
                                       final View directTargetChild, final View target, final int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, aHBottomNavigation, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        return false;
    }

    @Override
    public final void onScrolled() {

    }

    @Override
    public final void onPreScroll() {

    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {

    }

    @Override
    public final void onFling() {

    }

    /**
     * Does nothing when animation is off unless force is set. The animator is bound to the child
     * of the first call and reused; a call made while it is running cancels it and starts toward
     * the new target.
     */
    public final void animateChildTo(V child, int targetY, final boolean force, final boolean animated) {
        if (!animationEnabled && !force) return;

        if (animator == null) {
            animator = ViewCompat.animate(child);
            animator.setDuration(animated ? 300 : 0);
            animator.setUpdateListener(new BehaviorAnimatorListener(this));
            animator.setInterpolator(interpolator);
        } else {
            animator.setDuration(animated ? 300 : 0);
            animator.cancel();
        }

        animator.translationY(targetY);
        animator.start();
    }

    public final void onDirectionChanged(int direction, View child) {
        if (!animationEnabled) return;
        if (direction == -1 && hidden) {
            hidden = false;
            animateChildTo((V) child, 0, false, true);
        } else if (direction == 1 && !hidden) {
            hidden = true;
            // Hides the bar by moving it down exactly the child's height; for example, a child 56
            // px tall gets translationY 56.
            animateChildTo((V) child, child.getHeight(), false, true);
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
                                        int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A dy of zero changes nothing; the base call above has already updated its counters.
        if (dyConsumed < 0) {
            onDirectionChanged(-1, child);
        } else if (dyConsumed > 0) {
            onDirectionChanged(1, child);
        }
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent,
                                         V child, int layoutDirection) {
        if (tabLayout == null) {
            if (tabLayoutResId != -1) {
                // An id of 0 leaves tabLayout null, and so does a failed findViewById, so the
                // lookup is tried again at the next layout.
                if (tabLayoutResId == 0) {
                    tabLayout = null;
                } else {
                    tabLayout = child.findViewById(tabLayoutResId);
                }
            }
        }

        // Returning false lets CoordinatorLayout lay out the child itself.
        return false;
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        boolean isDependOn = dependency instanceof Snackbar.SnackbarLayout;
        if (isDependOn) {
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) dependency;
            int bottomMargin;
            if (snackbarHeight == -1) {
                snackbarHeight = dependency.getHeight();
            }
            // The margin equals the part of the bar still on screen: a height of 56 with
            // translationY 0 gives 56, while a fully hidden bar with translationY 56 gives 0.
            bottomMargin = (int) (child.getMeasuredHeight() - child.getTranslationY());
            // Set a bottom margin
            ViewGroup.LayoutParams layoutParams = dependency.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin,
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin,
                        ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin,
                        bottomMargin);
                dependency.requestLayout();
            }
            // Returning true makes CoordinatorLayout treat the snackbar as a dependency of the
            // child.
            return true;
        }

        return false;
    }
}
