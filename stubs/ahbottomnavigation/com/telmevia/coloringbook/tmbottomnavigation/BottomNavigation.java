package com.telmevia.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevia.coloringbook.tmbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bottom navigation library's main view, which is not served: a row of tab titles,
 * each with its badge from {@link #notifications}; a tap selects the tab and tells the listener.
 */
public class BottomNavigation extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public final List<String> items = new ArrayList<>();
    public final List<AHNotification> notifications = new ArrayList<>();
    public OnTabSelectedListener tabSelectedListener;
    public int currentItem = -1;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(String title) {
        final int position = items.size();
        items.add(title);
        notifications.add(new AHNotification());
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 24, 0, 24);
        tab.setOnClickListener(v -> setCurrentItem(position));
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        updateNotifications(position, false);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        for (int i = 0; i < items.size(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? Color.rgb(0xE9, 0x1E, 0x63) : Color.DKGRAY);
        }
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position);
        }
    }

    /** Shows the item's title with its badge text, if the notification at that position has one. */
    public void updateNotifications(int position, boolean updateStyle) {
        AHNotification notification = notifications.get(position);
        String badge = notification.message != null && !notification.message.isEmpty() ? notification.message
                : notification.badgeCount > 0 ? String.valueOf(notification.badgeCount) : "";
        ((TextView) getChildAt(position)).setText(badge.isEmpty() ? items.get(position) : items.get(position) + " (" + badge + ")");
    }
}
