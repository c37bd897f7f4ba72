/*
 * Checks that values held in code as raw numbers agree with the app's generated resources and
 * styleable attributes, and that two custom views act on their inputs. Each test builds its own
 * Activity to reach resources.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telmevia.coloringbook.Views.TextViewOutline;
import com.telmevia.coloringbook.tmbottomnavigation.AHBottomNavigationBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import twice.kpop.coloring.paint.by.number.R;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    /** The raw resource numbers that the code holds resolve to the app's resources. */
    @Test public void rawResourceNumbersResolve() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The monetize package's R and the app's R must give the same id for banner_height.
        assertEquals(R.dimen.banner_height, android.coloring.tm.monetize.R.dimen.banner_height);
        // The literal ids must resolve: a dimension above zero and a non-null drawable.
        assertTrue(activity.getResources().getDimensionPixelSize(0x7f070081) > 0);
        assertNotNull(activity.getDrawable(2131231154));
    }

    /** Styleable indices the views read by number match the attributes that the resources declare. */
    @Test public void outlineTextReadsItsAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // TextViewOutline reads each attribute by its styleable index, so a wrong index would
        // leave the defaults in the fields checked below.
        TextViewOutline view = new TextViewOutline(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.outlineColor, "#ff0000ff").addAttribute(R.attr.outlineSize, "3px")
                .addAttribute(android.R.attr.shadowDx, "2").build());
        // The colour string is parsed as ARGB into 0xff0000ff.
        assertEquals(0xff0000ff, view.outlineColor);
        assertEquals(3, view.outlineSize);
        assertEquals(2f, view.shadowDx, 0f);
    }

    /** Scrolling content down hides the bar by its height; scrolling up brings it back. */
    @Test public void navigationBehaviorHidesAndShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View bar = new View(activity);
        AHBottomNavigationBehavior<View> behavior = new AHBottomNavigationBehavior<>();
        // A positive dy of 12 is content scrolling down, which hides the bar; a dy of -12 shows it
        // again.
        behavior.onNestedScroll(parent, bar, bar, 0, 12, 0, 0);
        assertTrue(behavior.hidden);
        behavior.onNestedScroll(parent, bar, bar, 0, -12, 0, 0);
        assertFalse(behavior.hidden);
    }
}
