/*
 * Receives Firebase Cloud Messaging messages and passes each data payload to the shared
 * PushNotificationHandler; new registration tokens go only to the superclass.
 */
package com.telmevia.coloringbook.job;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PaintFirebaseMessagingService extends FirebaseMessagingService
{
    @Override
    public final void onMessageReceived(@NonNull RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);
        // Any exception from handling is printed and not rethrown, so it does not leave this
        // callback.
        try {
            PushNotificationHandler.instance.handleData(getBaseContext(), remoteMessage.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewToken(@NonNull String token)
    {
        super.onNewToken(token);
    }
}
