package notifications;

import androidx.core.app.NotificationCompat;

/**
 * The builder of the last notification, shared by the push handler and the reply service.
 */
public final class NotificationHolder
{
    /**
     * Null until first assigned; each assignment replaces the builder that both users share.
     */
    public static NotificationCompat.Builder builder;
}
