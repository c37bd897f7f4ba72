/*
 * Handles the reply intents sent by a notification's inline reply action. For action
 * "action.COMMENT" it reads the typed text from the remote-input results under "extra.COMMENT" and
 * ignores any other intent, or one with no text. The builder is kept in the static
 * NotificationHolder.builder, which PushNotificationHandler.showNotification also assigns. If that
 * builder is already set it is reused as it is; otherwise a big-picture social notification with a
 * reply action is built and stored there. The reply text is then set as the remote-input history
 * and the notification is posted again.
 */
package com.telmevia.coloringbook.job;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import com.telmevia.coloringbook.Launcher;

import java.util.ArrayList;

import compat.NotificationPoster;
import notifications.NotificationHolder;
import twice.kpop.coloring.paint.by.number.R;

public class JobIntentService extends IntentService
{
    public JobIntentService()
    {
        // The name given to IntentService names its worker thread, where onHandleIntent runs one
        // intent at a time.
        super("BigPictureSocialIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent)
    {
        if (intent != null)
        {
            final String action = intent.getAction();
            // Only this action is acted on: a null intent, another action, missing results or
            // missing text all fall through without posting anything.
            if ("action.COMMENT".equals(action))
            {
                final Bundle results = RemoteInput.getResultsFromIntent(intent);
                CharSequence text = null;
                if (results != null) {
                    text = results.getCharSequence("extra.COMMENT");
                }

                if (text != null) {
                    // This may hold the builder that PushNotificationHandler made for a push, and
                    // then that push's custom layout is what gets reposted with the reply history.
                    NotificationCompat.Builder builder = NotificationHolder.builder;

                    // The builder is created once and reused for later replies
                    if (builder == null) {
                        NotificationTemplates.NotificationTemplate content = NotificationTemplates.create("", "");
                        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), content.pictureRes);
                        // The picture is null when the resource cannot be decoded, so the
                        // big-picture style then has no image.
                        style.bigPicture(bitmap);
                        style.setBigContentTitle(content.bigTitle);
                        style.setSummaryText(content.summary);
                        Intent launcherIntent = new Intent(this, Launcher.class);

                        ArrayList<Intent> list = new ArrayList<>();
                        ComponentName cmp = new ComponentName(this, Launcher.class);
                        int insertAt = list.size();

                        try {
                            for (Intent parent = NavUtils.getParentActivityIntent(this, cmp); parent != null; parent = NavUtils.getParentActivityIntent(this, parent.getComponent())) {
                                list.add(insertAt, parent);
                            }

                            list.add(launcherIntent);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                            throw new IllegalArgumentException(e);
                        }

                        // FLAG_UPDATE_CURRENT, so repeated calls replace the extras of the existing
                        // pending intent.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        String replyLabel = getString(R.string.loading);
                        RemoteInput remoteInput = new RemoteInput.Builder("extra.COMMENT").setLabel(replyLabel)
                                .setChoices(content.replyChoices).setAllowFreeFormInput(true).build();

                        PendingIntent replyIntent = pendingIntent;
                        // Below API 24 the reply action keeps the launcher pending intent, so a
                        // reply opens Launcher instead of reaching this service.
                        if (Build.VERSION.SDK_INT >= 24) {
                            Intent actionIntent = new Intent(this, JobIntentService.class);
                            actionIntent.setAction("action.COMMENT");
                            // Request code 0, mutable so the reply text can be filled in; the intent
                            // targets this service, so a reply loops back into onHandleIntent with
                            // action.COMMENT.
                            replyIntent = PendingIntent.getService(this, 0, actionIntent,
                                    PendingIntent.FLAG_MUTABLE);
                        }

                        IconCompat icon = IconCompat.createWithResource(this, R.mipmap.logo_2);
                        Bundle extras = new Bundle();

                        // The action builder sorts the inputs into free-text and data-only ones.
                        NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(icon, replyLabel, replyIntent).addExtras(extras)
                                .addRemoteInput(remoteInput).setAllowGeneratedReplies(true).setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_NONE).build();
                        // The channel id comes from NotificationChannelHelper and is null below
                        // API 26. The builder goes into NotificationHolder before the setters
                        // below run, and those setters still reach it because they change the same
                        // object.
                        builder = new NotificationCompat.Builder(getApplicationContext(), NotificationChannelHelper.createChannel(this, content));
                        NotificationHolder.builder = builder;
                        builder.setStyle(style);
                        builder.setContentTitle(content.title);
                        builder.setContentText(content.message);

                        builder.setSmallIcon(R.mipmap.logo_3);
                        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.logo_3));
                        builder.setContentIntent(pendingIntent);
                        builder.setColor(getResources().getColor(R.color.black_grey));
                        builder.addAction(replyAction);
                        builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

                        for (String person : content.people) {
                            if (person != null && !person.isEmpty()) {
                                builder.addPerson(person);
                            }
                        }
                    }

                    // This replaces any earlier history with only the latest reply: after "hi" and
                    // then "ok", only "ok" is shown. Because the builder is shared, the history
                    // stays on it for any later build from NotificationHolder.
                    builder.setRemoteInputHistory(new CharSequence[]{text});
                    Notification notification = builder.build();
                    // Each time, the notification is posted through a new NotificationPoster on
                    // the application context.
                    new NotificationPoster(getApplicationContext()).post(notification);
                }
            }
        }
    }
}
