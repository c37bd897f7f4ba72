/*
 * Registers a notification channel from a template's channel fields and returns its id, which
 * callers pass to NotificationCompat.Builder. Channels exist only from API 26, so on older
 * versions nothing is registered and null is returned.
 */
package com.telmevia.coloringbook.job;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class NotificationChannelHelper
{
    public static String createChannel(Context context, NotificationTemplates.NotificationTemplate template) {
        String id = null;
        if (Build.VERSION.SDK_INT >= 26) {
            id = template.channelId;
            String name = template.channelName;
            String description = template.channelDescription;
            int importance = template.channelImportance;
            boolean enableVibration = template.vibrate;
            NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
            notificationChannel.setDescription(description);
            notificationChannel.enableVibration(enableVibration);
            // Recreating an existing channel id updates only name and description; importance and
            // vibration keep their first values.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // This runs on every push and on the first reply, so the same id is registered again
            // each time; the system keeps one channel per id.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return id;
    }
}
