/*
 * Single entry point for processing one received push message.
 */
package app.notification;

import com.google.firebase.messaging.RemoteMessage;

public interface MessageHandler {
    void handle(RemoteMessage message);
}
