/*
 * Reacts to a push message that carries a non-blank url_key. When the app's activity is in front,
 * or the screen is on and unlocked on the checked path, it opens WebPageActivity with the message
 * data as extras. Otherwise it posts a notification through NotificationSender. Title and
 * description fall back to fixed default strings when missing, and messages without a usable URL
 * are dropped.
 */
package app.notification;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import app.di.appsinfo.AppsInfoHolder;

import com.google.firebase.messaging.RemoteMessage;
import com.zaltarex.launcher.application.AppLifecycleObserver;
import com.zaltarex.launcher.presentation.web.WebPageActivity;

import java.util.Map;

import kotlin.text.StringsKt;

public final class FcmMessageHandler implements MessageHandler {
    public final NotificationSender notificationSender;
    public final Context appContext;

    @Override
    public void handle(RemoteMessage message) {
        CharSequence url = message.getData().get("url_key");
        // isBlank treats whitespace-only values such as "  " as missing too, so such messages are
        // ignored.
        if (url != null && !StringsKt.isBlank(url)) {
            Map<String, String> data = message.getData();
            String title = data.get("title_key");
            if (title == null) {
                title = "Test title";
            }
            String description = data.get("description_key");
            if (description == null) {
                description = "Test description";
            }
            // the screen state is only consulted before Android 10 while the apps injector is set
            boolean checkScreen = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && AppsInfoHolder.injector != null;
            // With the activity already in front, the screen checks are skipped and the page opens
            // directly.
            if (!AppLifecycleObserver.isOpenActivityOnFront) {
                // Stays false whenever checkScreen is false. So on Android 10 or later, or with no
                // apps injector set, a backgrounded app always gets a notification.
                boolean isScreenOnUnlocked = false;
                if (checkScreen) {
                    Object powerService = appContext.getSystemService(Context.POWER_SERVICE);
                    PowerManager powerManager =
                            powerService instanceof PowerManager ? (PowerManager) powerService : null;
                    boolean isScreenOn;
                    if (powerManager == null) {
                        isScreenOn = false;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        isScreenOn = powerManager.isInteractive();
                    } else {
                        isScreenOn = powerManager.isScreenOn();
                    }
                    if (isScreenOn) {
                        Object keyguardService = appContext.getSystemService(Context.KEYGUARD_SERVICE);
                        KeyguardManager keyguardManager =
                                keyguardService instanceof KeyguardManager ? (KeyguardManager) keyguardService : null;
                        // without a keyguard manager the device counts as unlocked
                        isScreenOnUnlocked = keyguardManager == null || !keyguardManager.isKeyguardLocked();
                    }
                }
                // Example: Android 9, injector set, screen on, keyguard unlocked gives true and
                // falls through to openWebPage. A locked keyguard gives false and shows a
                // notification.
                if (!isScreenOnUnlocked) {
                    notificationSender.show(new NotificationSender.Notification(title, description, message.getData()));
                    return;
                }
            }
            openWebPage(message);
        }
    }

    public FcmMessageHandler(NotificationSender notificationSender, Context appContext) {
        this.notificationSender = notificationSender;
        this.appContext = appContext;
    }

    public final void openWebPage(RemoteMessage message) {
        Intent intent = new Intent(appContext, WebPageActivity.class);
        // NEW_TASK is required because the start comes from an application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        Bundle bundle = new Bundle();
        // Every data entry, including url_key, title_key and description_key, becomes a string
        // extra under the same key.
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        intent.putExtras(bundle);
        appContext.startActivity(intent);
    }
}
