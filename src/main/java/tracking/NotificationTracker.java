/*
 * Each track call adds one to "shown" and stores the current time under "last_shown" in the
 * private "notification" preferences; instance is a static slot that this class does not set.
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the notifications shown and keeps the time of the last one.
 */
public class NotificationTracker
{
    public static NotificationTracker instance;
    private final SharedPreferences preferences;

    public NotificationTracker(Context context)
    {
        // Using the application context keeps the tracker from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
    }

    public void track()
    {
        preferences.edit().putInt("shown", preferences.getInt("shown", 0) + 1)
                .putLong("last_shown", System.currentTimeMillis()).apply();
    }
}
