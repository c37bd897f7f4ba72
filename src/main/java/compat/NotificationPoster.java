package compat;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationPoster
{
    /**
     * Every notification is posted under one id, so a newer one replaces the one shown.
     */
    private static final int NOTIFICATION_ID = 1111;
    private final NotificationManagerCompat manager;

    public NotificationPoster(Context context)
    {
        // Works from any Context.
        manager = NotificationManagerCompat.from(context);
    }

    public void post(Notification notification)
    {
        manager.notify(NOTIFICATION_ID, notification);
    }

    public boolean isEnabled()
    {
        // This is false when the user has turned off the app's notifications; a post then shows
        // nothing.
        return manager.areNotificationsEnabled();
    }
}
