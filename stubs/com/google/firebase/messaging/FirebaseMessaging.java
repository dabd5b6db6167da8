/*
 * STAND-IN, not Google's code: the client of Firebase Cloud Messaging, Google's push service, needs
 * the maker's project keys and Google's servers, which cannot be had here. This plain replacement
 * hands out a push token made at random once per install and kept in the app's preferences.
 */
package com.google.firebase.messaging;

import android.app.AppGlobals;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A completed task with this install's token. */
    public synchronized Task<String> getToken() {
        SharedPreferences preferences = AppGlobals.getInitialApplication()
                .getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
