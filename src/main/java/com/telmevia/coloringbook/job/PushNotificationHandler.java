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

/**
 * Turns push data into a custom-layout notification, posted only when the app is not in the
 * foreground.
 */
public final class PushNotificationHandler
{
    public static final PushNotificationHandler instance;
    /**
     * Keys are hour strings; only "10", "16" and "20" have greetings.
     */
    public static final HashMap<String, Greeting> greetingsByHour;
    public NotificationPoster notificationManager;
    public Greeting greeting;

    public PushNotificationHandler()
    {
        this.greeting = new Greeting("");
    }

    static {
        greetingsByHour = new HashMap<>();
        // Created after the map, though the constructor does not read it.
        instance = new PushNotificationHandler();
        PushNotificationHandler.greetingsByHour.put("10", new Greeting("morning"));
        PushNotificationHandler.greetingsByHour.put("16", new Greeting("afternoon"));
        PushNotificationHandler.greetingsByHour.put("20", new Greeting("night"));
    }

    public final void handleData(Context context, Map<String, String> map)
    {
        try {
            String message = "";
            // Key "t" holds the message text itself and also names the greeting; without it the
            // greeting is picked by the "time" hour, defaulting to "16", and the message stays
            // empty.
            if (map.containsKey("t")) {
                message = map.get("t");
                this.greeting = new Greeting(message);
                EventLog.log("notify_arrive", message);
            }
            else {
                final String key = "time";
                final boolean containsKey = map.containsKey(key);
                final String s = "16";
                String hour = containsKey ? map.get(key) : s;
                if (PushNotificationHandler.greetingsByHour.containsKey(hour)) {
                    this.greeting = PushNotificationHandler.greetingsByHour.get(hour);
                }
                else {
                    // Unknown hours fall back to an unnamed greeting instead of keeping the
                    // previous one.
                    this.greeting = new Greeting("");
                }
                EventLog.log("notify_arrive", this.greeting.name);
            }
            showIfBackground(context, message, map);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            EventLog.log("unexpected", ex.getMessage() + ":" + EventLog.describe(ex));
        }
    }

    @SuppressLint({"WrongConstant"})
    public final void showNotification(Context context, String s, Map<String, String> map) {
        NotificationTemplates.NotificationTemplate template = NotificationTemplates.create(s, s);
        String channelId = NotificationChannelHelper.createChannel(context, template);
        NotificationCompat.Builder build = new NotificationCompat.Builder(context, channelId);
        // Replaces the shared builder, so later comment replies in JobIntentService reuse this
        // one.
        NotificationHolder.builder = build;

        final Intent intent = new Intent(context, Launcher.class);
        intent.putExtra("src", "src_notify");
        // 872415232 is 0x34000000: FLAG_ACTIVITY_NEW_TASK, CLEAR_TOP and SINGLE_TOP combined,
        // needed when starting from a non-activity context.
        intent.addFlags(872415232);
        build.setSmallIcon(R.mipmap.logo_3);
        // -1 enables all defaults: sound, vibration and lights (which also sets FLAG_SHOW_LIGHTS).
        build.setDefaults(-1);
        build.setCategory("social");
        build.setPriority(template.priority);
        build.setVisibility(0);

        final Greeting greeting = this.greeting;
        String packageName = context.getPackageName();
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.activity_notification);

        // An empty message leaves the layout's default text in place.
        if (!"".equals(s)) {
            if (Build.VERSION.SDK_INT >= 24) {
                remoteViews.setTextViewText(R.id.notify_txt_message, Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY));
            } else {
                remoteViews.setTextViewText(R.id.notify_txt_message, Html.fromHtml(s));
            }
        }

        if (greeting != null) {
            // textColor must be hex digits without a leading "#", or parseColor throws, which
            // handleData catches.
            remoteViews.setTextColor(R.id.notify_txt_message, Color.parseColor("#" + greeting.textColor));
            remoteViews.setImageViewResource(R.id.notify_image, greeting.imageRes);
        }

        // With an image URL the notification is posted once the image has loaded
        if (map.containsKey("u") && !"".equals(map.get("u"))) {
            // Loading is asynchronous; without key "u" the notification is posted right away.
            RequestManager glides = Glide.with(context);
            RequestBuilder<Bitmap> transition = glides.asBitmap().load(map.get("u"));

            transition.into(new CustomTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> t) {
                            final Bitmap bitmap = (Bitmap) obj;
                            remoteViews.setImageViewBitmap(R.id.notify_image, bitmap);
                            if (map.containsKey("c") && !"".equals(map.get("c"))) {
                                String cl = map.get("c");
                                // Key "c" is accepted with or without a leading "#".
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

                            intent.putExtra("dot", s);
                            // Same request code 1111 and FLAG_UPDATE_CURRENT (immutable, as targetSdk
                            // 31+ requires) as postNotification, so every push replaces the extras of
                            // one pending intent.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1111, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
                            Notification n = null;

                            build.setContent(remoteViews);
                            build.setContentIntent(pendingIntent);
                            n = build.build();
                            // Sets flags to 16, FLAG_AUTO_CANCEL, which also drops the flags set
                            // earlier.
                            n.flags = 16;
                            notificationManager.post(n);
                            if(NotificationTracker.instance == null) {
                                NotificationTracker.instance = new NotificationTracker(context);
                            }
                            NotificationTracker.instance.track();
                        }

                        @Override
                        public final void onLoadCleared(@Nullable Drawable errorDrawable) {
                            // Uses the greeting of this push, not a newer push's.
                            postNotification(context, build, greeting, intent, remoteViews);
                        }

                        @Override
                        public final void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // An image that fails to load falls back to the notification without it.
                            postNotification(context, build, greeting, intent, remoteViews);
                        }
                    });
        } else {
            postNotification(context, build, greeting, intent, remoteViews);
        }
    }

    public final void showIfBackground(Context context, String s, Map<String, String> map)
    {
        // Only this app's process at importance 100 (IMPORTANCE_FOREGROUND) counts as foreground.
        Object service = context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager)service).getRunningAppProcesses();
        boolean inForeground = false;
        if (runningAppProcesses != null) {
            final Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();

            while (iterator.hasNext()) {
                final ActivityManager.RunningAppProcessInfo processInfo = iterator.next();

                // 100 is the foreground importance
                if (processInfo.processName.equals(context.getPackageName()) && processInfo.importance == 100) {
                    inForeground = true;
                    break;
                }
            }
        }
        if (inForeground) {
            // Field 11 is Calendar.HOUR_OF_DAY, logged as 0–23.
            EventLog.log("notify_app_foreground", "" + Calendar.getInstance().get(11));
        }
        else {
            // Must be assigned before showNotification, whose callbacks post through this field.
            notificationManager = new NotificationPoster(context);

            if (!this.notificationManager.isEnabled()) {
                EventLog.log("notify_disable");
            }
            else {
                try {
                    this.showNotification(context, s, map);
                    EventLog.log("notify_show");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public final void postNotification(Context context, NotificationCompat.Builder build, Greeting greeting, Intent intent, RemoteViews foreground) {
        // The greeting's name travels as "dot" to the launcher; a null greeting would throw here.
        intent.putExtra("dot", greeting.name);
        PendingIntent activity = PendingIntent.getActivity(context, 1111, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = null;

        build.setContent(foreground);
        build.setContentIntent(activity);
        notification = build.build();
        notification.flags = 16;
        this.notificationManager.post(notification);
        if(NotificationTracker.instance == null) {
            NotificationTracker.instance = new NotificationTracker(context);
        }
        NotificationTracker.instance.track();
    }
}
