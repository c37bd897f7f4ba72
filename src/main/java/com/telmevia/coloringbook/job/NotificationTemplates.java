/*
 * Builds notification templates. Each create call returns a new NotificationTemplate whose
 * channel, texts, picture and priority hold fixed defaults, and replaces only the title and
 * message that are given as non-empty.
 */
package com.telmevia.coloringbook.job;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import java.util.Collections;

import twice.kpop.coloring.paint.by.number.R;

/**
 * The texts, picture and channel of the app's notifications.
 */
public final class NotificationTemplates
{
    /**
     * An empty title or message keeps the template's own.
     */
    public static NotificationTemplate create(String title, String message)
    {
        NotificationTemplate template = new NotificationTemplate();
        // A null title is not equal to "", so null replaces the default title with null; only ""
        // keeps it.
        if (!"".equals(title)) {
            template.title = title;
        }
        if (!"".equals(message)) {
            template.message = message;
        }
        return template;
    }

    public static final class NotificationTemplate
    {
        public String channelId = "paint_reminder";
        public String channelName = "Painting reminders";
        public String channelDescription = "New pictures and reminders to paint";
        /**
         * The channel importance applies from API 26 and the priority field below it, so both are
         * set to high.
         */
        public int channelImportance = NotificationManager.IMPORTANCE_HIGH;
        public boolean vibrate = true;
        public int pictureRes = R.drawable.notify_picture;
        public CharSequence bigTitle = "Time to paint";
        public CharSequence summary = "A new picture is waiting";
        public CharSequence title = "Coloring Book";
        public CharSequence message = "Come back and paint a picture";
        /**
         * Null unless a caller sets it.
         */
        public CharSequence[] replyChoices;
        public Iterable<String> people = Collections.emptyList();
        public int priority = NotificationCompat.PRIORITY_HIGH;
    }
}
