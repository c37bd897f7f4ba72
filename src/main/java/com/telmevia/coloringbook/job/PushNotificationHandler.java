/*
 * Turns an FCM data payload into a custom-layout notification, which is posted only when the app's
 * process is not in the foreground. handleData picks a Greeting from key "t" or from the hour key
 * "time", stores it in the greeting field and calls showIfBackground. showIfBackground checks
 * foreground state, stores a new NotificationPoster in notificationPoster and calls
 * showNotification. showNotification posts through postNotification, or, when key "u" holds an
 * image URL, from a Glide callback once the image loads or fails. The greeting and the poster are
 * instance state on the shared singleton, and the builder is also put in NotificationHolder for
 * JobIntentService.
 */
package com.telmevia.coloringbook.job;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telmevia.coloringbook.Launcher;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import compat.NotificationPoster;
import notifications.Greeting;
import notifications.NotificationHolder;
import tracking.EventLog;
import tracking.NotificationTracker;
import twice.kpop.coloring.paint.by.number.R;

public final class PushNotificationHandler
{
    /**
     * The single shared instance, created in the static block; the messaging service calls
     * handleData on it.
     */
    public static final PushNotificationHandler instance;
    /**
     * Maps the exact string value of the "time" key to a greeting; the keys are "10", "16" and
     * "20".
     */
    public static final HashMap<String, Greeting> greetingsByHour;
    /**
     * Set by showIfBackground before it calls showNotification, and read by postNotification and
     * the image callback, so showIfBackground must run first on this instance.
     */
    public NotificationPoster notificationPoster;
    public Greeting greeting;

    public PushNotificationHandler()
    {
        this.greeting = new Greeting("");
    }

    static {
        greetingsByHour = new HashMap<>();
        instance = new PushNotificationHandler();
        // Hours are matched as text, so "20" gives the night greeting, while "9" or "08" find no
        // entry.
        PushNotificationHandler.greetingsByHour.put("10", new Greeting("morning"));
        PushNotificationHandler.greetingsByHour.put("16", new Greeting("afternoon"));
        PushNotificationHandler.greetingsByHour.put("20", new Greeting("night"));
    }

    public final void handleData(Context context, Map<String, String> map)
    {
        try {
            // This stays empty unless "t" is present, and an empty message leaves the layout's
            // text unchanged in showNotification.
            String message = "";
            if (map.containsKey("t")) {
                message = map.get("t");
                this.greeting = new Greeting(message);
                // When "t" is present the arrival log carries the raw text; otherwise it carries
                // the chosen greeting's name.
                EventLog.log("notify_arrive", message);
            }
            else {
                // A missing "time" counts as "16": {} selects the afternoon greeting,
                // {"time":"10"} the morning one, and {"time":"12"} an empty greeting.
                String hour = map.containsKey("time") ? map.get("time") : "16";
                if (PushNotificationHandler.greetingsByHour.containsKey(hour)) {
                    this.greeting = PushNotificationHandler.greetingsByHour.get(hour);
                }
                else {
                    this.greeting = new Greeting("");
                }
                EventLog.log("notify_arrive", this.greeting.name);
            }
            showIfBackground(context, message, map);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // String concatenation turns a null exception message into the text "null" before the
            // colon.
            EventLog.log("unexpected", ex.getMessage() + ":" + EventLog.describe(ex));
        }
    }

    /**
     * Takes the greeting colour and image from the greeting field, and posts through
     * notificationPoster, which showIfBackground must already have set.
     */
    @SuppressLint({"WrongConstant"})
    public final void showNotification(Context context, String message, Map<String, String> map) {
        NotificationTemplates.NotificationTemplate template = NotificationTemplates.create(message, message);
        String channelId = NotificationChannelHelper.createChannel(context, template);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // This replaces the shared builder, so a later reply handled by JobIntentService reuses
        // this push's builder instead of building its own.
        NotificationHolder.builder = builder;

        // Created once here and changed in the callbacks, which add the "dot" extra before the
        // intent is wrapped in the pending intent.
        final Intent intent = new Intent(context, Launcher.class);
        intent.putExtra("src", "src_notify");
        // NEW_TASK is needed when starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setSmallIcon(R.mipmap.logo_3);
        // All defaults: sound, vibration and lights (which also sets FLAG_SHOW_LIGHTS).
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        builder.setPriority(template.priority);
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        // handleData assigns a non-null greeting on every path it takes.
        final Greeting greeting = this.greeting;
        String packageName = context.getPackageName();
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.activity_notification);

        if (!"".equals(message)) {
            // The two-argument Html.fromHtml exists from API 24, and older versions use the
            // one-argument form; tags in the "t" text show as styled text.
            if (Build.VERSION.SDK_INT >= 24) {
                remoteViews.setTextViewText(R.id.notify_txt_message, Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            } else {
                remoteViews.setTextViewText(R.id.notify_txt_message, Html.fromHtml(message));
            }
        }

        if (greeting != null) {
            // The colour gets a "#" prefix. A value Color.parseColor cannot read throws
            // IllegalArgumentException out of this method to the catch in showIfBackground, so
            // nothing is posted and "notify_show" is not logged.
            remoteViews.setTextColor(R.id.notify_txt_message, Color.parseColor("#" + greeting.textColor));
            remoteViews.setImageViewResource(R.id.notify_image, greeting.imageRes);
        }

        // With an image URL the notification is posted once the image has loaded
        if (map.containsKey("u") && !"".equals(map.get("u"))) {
            RequestManager requestManager = Glide.with(context);
            // Glide loads the URL asynchronously and calls the target after showNotification has
            // returned, so exceptions in these callbacks are not caught by showIfBackground.
            RequestBuilder<Bitmap> request = requestManager.asBitmap().load(map.get("u"));

            request.into(new CustomTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            remoteViews.setImageViewBitmap(R.id.notify_image, bitmap);
                            // Key "c" overrides the greeting's text colour: "ff0000" becomes
                            // "#ff0000", and "#ff0000" is used unchanged.
                            if (map.containsKey("c") && !"".equals(map.get("c"))) {
                                String cl = map.get("c");
                                if (!cl.startsWith("#")) {
                                    cl = "#".concat(cl);
                                }
                                try {
                                    remoteViews.setTextColor(R.id.notify_txt_message, Color.parseColor(cl));
                                } catch (IllegalArgumentException ex) {
                                    // An unreadable colour leaves the text colour as it is.
                                    ex.printStackTrace();
                                }
                            }

                            // On this path "dot" carries the push message, while postNotification
                            // puts the greeting's name there.
                            intent.putExtra("dot", message);
                            // Same request code 1111 and FLAG_UPDATE_CURRENT (immutable, as targetSdk
                            // 31+ requires) as postNotification, so every push replaces the extras of
                            // one pending intent.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            Notification notification = null;

                            builder.setContent(remoteViews);
                            builder.setContentIntent(pendingIntent);
                            notification = builder.build();
                            // Sets flags to FLAG_AUTO_CANCEL alone, which also drops the flags set
                            // earlier.
                            notification.flags = Notification.FLAG_AUTO_CANCEL;
                            notificationPoster.post(notification);
                            // The tracker is created on the first post and then shared; each
                            // posted notification calls track once.
                            if(NotificationTracker.instance == null) {
                                NotificationTracker.instance = new NotificationTracker(context);
                            }
                            NotificationTracker.instance.track();
                        }

                        @Override
                        public final void onLoadCleared(@Nullable Drawable errorDrawable) {
                            // Uses the greeting of this push, not a newer push's.
                            postNotification(context, builder, greeting, intent, remoteViews);
                        }

                        @Override
                        public final void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // An image that fails to load falls back to the notification without it.
                            postNotification(context, builder, greeting, intent, remoteViews);
                        }
                    });
        } else {
            postNotification(context, builder, greeting, intent, remoteViews);
        }
    }

    public final void showIfBackground(Context context, String message, Map<String, String> map)
    {
        // Only this app's process at IMPORTANCE_FOREGROUND counts as foreground.
        Object service = context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager)service).getRunningAppProcesses();
        boolean inForeground = false;
        // A null process list counts as background.
        if (runningAppProcesses != null) {
            final Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();

            while (iterator.hasNext()) {
                final ActivityManager.RunningAppProcessInfo processInfo = iterator.next();

                // Only a process named exactly like the package counts, so a process whose name
                // adds a ":" suffix is ignored.
                if (processInfo.processName.equals(context.getPackageName()) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    inForeground = true;
                    break;
                }
            }
        }
        // In the foreground no notification is posted, and only the current hour is logged.
        if (inForeground) {
            // Logged as 0–23.
            EventLog.log("notify_app_foreground", "" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        }
        else {
            // A new poster is made for each background push and kept in the field for the
            // asynchronous image path.
            notificationPoster = new NotificationPoster(context);

            if (!this.notificationPoster.isEnabled()) {
                EventLog.log("notify_disable");
            }
            else {
                try {
                    this.showNotification(context, message, map);
                    // With an image URL this is logged before the notification is posted, since
                    // posting waits for Glide, and it is logged even if the load later fails,
                    // because that path still posts.
                    EventLog.log("notify_show");
                }
                catch (Exception ex) {
                    // The exception is printed and swallowed, and "notify_show" is then not
                    // logged.
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts the notification without a downloaded image, both when there is no "u" URL and when
     * the image load fails or is cleared. greeting must be non-null, since its name goes into the
     * "dot" extra, and notificationPoster must already be set by showIfBackground.
     */
    public final void postNotification(Context context, NotificationCompat.Builder builder, Greeting greeting, Intent intent, RemoteViews remoteViews) {
        intent.putExtra("dot", greeting.name);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = null;

        builder.setContent(remoteViews);
        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        this.notificationPoster.post(notification);
        if(NotificationTracker.instance == null) {
            NotificationTracker.instance = new NotificationTracker(context);
        }
        NotificationTracker.instance.track();
    }
}
