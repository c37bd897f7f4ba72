/*
 * A ViewPager that ignores swipes unless pagingEnabled is set. Both touch methods forward to
 * ViewPager only in that case and otherwise return false, so the pager neither intercepts nor
 * consumes touches.
 */
package com.telmevia.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

@SuppressWarnings("unused")
public class BottomNavigationViewPager extends ViewPager {

    public boolean pagingEnabled = false;

    public BottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Only the touch methods read this flag, so page changes made in code are not blocked.
     */
    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

}
