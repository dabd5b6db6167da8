/*
 * STAND-IN, not Google's code: a push message of Firebase Cloud Messaging (see FirebaseMessaging),
 * reduced to its data map.
 */
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
