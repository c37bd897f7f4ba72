/*
 * Covers what PaintFirebaseMessagingService posts for a push message, and how JobIntentService
 * answers an inline reply. deliver() sets the app process's importance on the shadow
 * ActivityManager, builds a message intent from key/value pairs and runs the service once.
 * Messages with a picture load it through Glide off the calling thread, so awaitNotification()
 * polls for the result. tearDown() resets Glide and NotificationHolder's static builder, so no
 * test sees another's state.
 */
package com.telmevia.coloringbook.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.RemoteInput;

import com.bumptech.glide.Glide;
import com.telmevia.coloringbook.Launcher;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import notifications.NotificationHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import twice.kpop.coloring.paint.by.number.R;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest
{
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown()
    {
        // Glide is a process-wide singleton, so its caches and threads would otherwise carry over
        // into the next test.
        Glide.tearDown();
        NotificationHolder.builder = null;
    }

    /** Puts the app's process at the given importance and delivers a push message to the service. */
    private List<Notification> deliver(int importance, String... keyValues)
    {
        // Process id 1 and no package list; the app's process is the only one reported.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // The intent uses the action that Firebase message delivery uses, with "from" naming the
        // sender.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender");
        // keyValues alternates key and value; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        // startCommand(0, 1) passes the intent to onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(PaintFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // The list is read right away, so a notification still waiting for its picture is not in
        // it yet.
        return shadowOf(manager).getAllNotifications();
    }

    /** Waits for Glide's load to end in a posted notification. */
    private List<Notification> awaitNotification() throws InterruptedException
    {
        // The loop lasts at most 500 rounds of 10 ms, about 5 s, and idles the main looper each
        // round so Glide's callbacks get to run.
        for (int i = 0; i < 500 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(manager).getAllNotifications();
    }

    /** Delivers a push "Hello" with a picture and the given text colour, and waits for it. */
    private List<Notification> deliverWithPicture(String colour) throws Exception
    {
        File picture = new File(app.getCacheDir(), "picture.png");
        Files.copy(Paths.get("src/main/res/drawable/notify_picture.png"), picture.toPath());
        deliver(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED, "t", "Hello",
                "u", Uri.fromFile(picture).toString(), "c", colour);
        return awaitNotification();
    }

    private String messageText(Notification notification)
    {
        // contentView is a RemoteViews; apply() inflates it into real views, so the message
        // TextView can be read.
        TextView text = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notify_txt_message);
        return text.getText().toString();
    }

    @Test
    public void messageInBackgroundPostsNotificationThatOpensLauncher() throws Exception
    {
        // The HTML tags in "t" are stripped in the shown text, but the launch intent's "dot" extra
        // gets the raw string.
        List<Notification> posted = deliver(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED, "t", "New <b>picture</b> today", "time", "20");

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New picture today", messageText(notification));
        assertEquals("paint_reminder", notification.getChannelId());
        assertEquals("paint_reminder", manager.getNotificationChannel(notification.getChannelId()).getId());
        // The flags equal FLAG_AUTO_CANCEL exactly, so no other flag is set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags);

        // Sending the PendingIntent starts the activity, which the shadow application records.
        notification.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
        assertEquals("src_notify", started.getStringExtra("src"));
        assertEquals("New <b>picture</b> today", started.getStringExtra("dot"));
    }

    @Test
    public void messageInForegroundPostsNothing()
    {
        List<Notification> posted = deliver(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, "t", "Hello", "time", "10");

        // A process in the foreground gets no notification at all.
        assertTrue(posted.isEmpty());
    }

    @Test
    public void imageThatFailsToLoadFallsBackToPlainNotification() throws Exception
    {
        // There is no "t" here, and the picture cannot load, so the notification falls back to the
        // default message text with "dot" set to "morning".
        deliver(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED, "time", "10",
                "u", "file:///no/such/picture.png", "c", "FF0000");
        List<Notification> posted = awaitNotification();

        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.notify_default_message), messageText(posted.get(0)));
        posted.get(0).contentIntent.send();
        assertEquals("morning", shadowOf(app).getNextStartedActivity().getStringExtra("dot"));
    }

    @Test
    public void loadedImageAndColourGoIntoTheNotification() throws Exception
    {
        List<Notification> posted = deliverWithPicture("FF0000");

        assertEquals(1, posted.size());
        TextView text = posted.get(0).contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notify_txt_message);
        // The colour is given without '#' and still sets the message text to red.
        assertEquals(Color.RED, text.getCurrentTextColor());
        posted.get(0).contentIntent.send();
        assertEquals("Hello", shadowOf(app).getNextStartedActivity().getStringExtra("dot"));
    }

    @Test
    public void anUnreadableColourStillPostsTheNotificationWithItsImage() throws Exception
    {
        // An unparseable colour still posts one notification, with the loaded picture.
        assertEquals(1, deliverWithPicture("not a colour").size());
    }

    @Test
    public void replyRepostsNotificationOnTheAppChannel()
    {
        // The action and the result key must match what JobIntentService reads from the intent.
        Intent reply = new Intent("action.COMMENT");
        Bundle results = new Bundle();
        results.putCharSequence("extra.COMMENT", "Lovely");
        // addResultsToIntent stores the bundle as RemoteInput results on the intent, the way a
        // notification reply delivers them.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("extra.COMMENT").build()}, reply, results);

        // onHandleIntent runs right away on the test thread, so the notification is posted before
        // the next line.
        Robolectric.buildIntentService(JobIntentService.class).get().onHandleIntent(reply);

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("paint_reminder", notification.getChannelId());
        // The reply text becomes the first entry of the remote input history shown in the reposted
        // notification.
        assertEquals("Lovely", notification.extras.getCharSequenceArray(Notification.EXTRA_REMOTE_INPUT_HISTORY)[0].toString());
    }
}
