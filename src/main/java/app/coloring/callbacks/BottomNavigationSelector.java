/*
 * Handles tab selection for the launcher. It moves the view pager to the chosen page without
 * animation and records the adapter's primary fragment as the current tab. Selecting tab 2 also
 * clears that tab's badge: it puts a blank AHNotification at position 2 and redraws that item. It
 * reads and writes the launcher's currentTab, pageAdapter, viewPager and bottomNavigation fields
 * directly.
 */
package app.coloring.callbacks;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.tmbottomnavigation.BottomNavigation;
import com.telmevia.coloringbook.tmbottomnavigation.notification.AHNotification;

import java.util.List;
import java.util.Locale;

public final class BottomNavigationSelector implements BottomNavigation.OnTabSelectedListener {

    public final Launcher launcher;

    public BottomNavigationSelector(Launcher launcher) {
        this.launcher = launcher;
    }

	@Override
    public void onTabSelected(int index) {
        Launcher ctx = this.launcher;
        // Seeds currentTab before the page change. If the primary fragment was null, currentTab
        // stays null and the method returns right after the page change.
        if (ctx.currentTab == null) {
            ctx.currentTab = ctx.pageAdapter.primaryFragment;
        }

        ctx.viewPager.setCurrentItem(index, false);
        if (ctx.currentTab == null) return;
        
        // Read again after setCurrentItem, so it holds the adapter's primary fragment as it is
        // after the page change.
        ctx.currentTab = ctx.pageAdapter.primaryFragment;
        if (index == 2) {
            BottomNavigation nav = ctx.bottomNavigation;
            int listSize = nav.items.size();
            // Guards the fixed index 2. With two items, 2 > 1 holds and the exception is thrown
            // before the notification list is touched.
            if (2 > listSize - 1) {
                String str = String.format(
                    Locale.US,
                    "The position (%d) is out of bounds of the items (%d elements)",
                    2, listSize);
                throw new IndexOutOfBoundsException(str);
            }

            List<AHNotification> notifList = nav.notifications;
            AHNotification notif = new AHNotification();
            notif.message = "";
            notif.color = 0;
            notif.badgeCount = 0;
            notifList.set(2, notif);
            nav.updateNotifications(2, false);
        }
    }
}
