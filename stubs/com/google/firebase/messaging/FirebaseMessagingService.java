/*
 * STAND-IN, not Google's code: the service through which Firebase Cloud Messaging (see
 * FirebaseMessaging) hands push messages to the app. Here nothing delivers them but a caller of
 * onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
