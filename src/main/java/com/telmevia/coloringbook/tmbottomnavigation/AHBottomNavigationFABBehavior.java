/*
 * Keeps a FloatingActionButton just above a Snackbar or a BottomNavigation by setting its Y to the
 * dependency's top minus the button's bottom margin. Each snackbar update records the time.
 * Updates from the bottom navigation that arrive within 30 ms of a snackbar update are ignored, so
 * the snackbar position wins.
 */
package com.telmevia.coloringbook.tmbottomnavigation;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

@SuppressWarnings("unused")
public class AHBottomNavigationFABBehavior extends CoordinatorLayout.Behavior<View> {

    public long lastSnackbarTime = 0;

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child,
                                         View dependency) {
        // Throws ClassCastException if the behavior is attached to anything other than a
        // FloatingActionButton.
        FloatingActionButton button = (FloatingActionButton) child;
        return dependency instanceof Snackbar.SnackbarLayout || dependency instanceof BottomNavigation;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent,
                                    View child,
                                    View dependency) {
        View fab = (FloatingActionButton) child;
        boolean snackbarVisible = dependency instanceof Snackbar.SnackbarLayout;
        boolean bnVisible = dependency instanceof BottomNavigation;
        if (snackbarVisible) {
            lastSnackbarTime = System.currentTimeMillis();
            int bottomMargin = ((ViewGroup.MarginLayoutParams) fab.getLayoutParams()).bottomMargin;
            // For example, a snackbar top at y 1800 and a 16 px margin put the button at 1784.
            fab.setY(dependency.getY() - bottomMargin);
        } else if (bnVisible && System.currentTimeMillis() - lastSnackbarTime >= 30) {
            int bottomMargin = ((ViewGroup.MarginLayoutParams) fab.getLayoutParams()).bottomMargin;
            fab.setY(dependency.getY() - bottomMargin);
        }
        return false;
    }

}
