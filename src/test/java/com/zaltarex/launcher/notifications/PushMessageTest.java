/*
 * Drives AppMessagingService with hand-built data messages and checks three outcomes. A message
 * without a usable url does nothing. One that arrives while the app is in front opens the web page
 * at once. One that arrives in the background posts a notification whose tap opens that page. The
 * tests choose between the last two by setting the foreground flag directly.
 */
package com.zaltarex.launcher.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.zaltarex.launcher.application.AppLifecycleObserver;
import com.zaltarex.launcher.presentation.web.WebPageActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private static final String PAGE = "https://clinic.example/mobile/results";
    private static final String VISIT = "https://clinic.example/visit";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The flag lives on a process-wide object, so a test that sets it must clear it, or the next
     * test would start in front.
     */
    @After
    public void endProcess() {
        AppLifecycleObserver.isOpenActivityOnFront = false;
    }

    @Test
    public void messageWithoutAUrlIsDropped() {
        AppMessagingService service = Robolectric.setupService(AppMessagingService.class);
        service.onMessageReceived(message("title_key", "Hello"));
        // A url made only of blanks counts as missing, just as an absent key does.
        service.onMessageReceived(message("url_key", "  "));

        assertEquals(0, shadowOf(notifications).size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messageWhileTheAppIsInFrontOpensThePage() {
        AppLifecycleObserver.isOpenActivityOnFront = true;
        Robolectric.setupService(AppMessagingService.class).onMessageReceived(message("url_key", PAGE, "title_key", "Results"));

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(PAGE, page.getStringExtra(WebPageActivity.URL_KEY));
        assertEquals("Results", page.getStringExtra("title_key"));
        // The page is started from a service, outside any activity, which is why the new-task flag
        // is expected.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void messageInTheBackgroundPostsANotificationThatOpensThePage() {
        Robolectric.setupService(AppMessagingService.class)
                .onMessageReceived(message("url_key", PAGE, "description_key", "Your results are ready"));

        assertNull(shadowOf(app).getNextStartedActivity());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("clinic_messages", notification.getChannelId());
        // No title key was sent, so this is the title the service falls back to.
        assertEquals("Test title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your results are ready", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WebPageActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(PAGE, tap.getStringExtra(WebPageActivity.URL_KEY));

        // The main looper's clock moves five seconds before the second message. Both notifications
        // must then stay posted, so the second one does not replace the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppMessagingService service = Robolectric.setupService(AppMessagingService.class);
        service.onMessageReceived(message("url_key", VISIT, "title_key", "Visit"));

        assertEquals(2, shadowOf(notifications).size());
        // Each notification is matched to its page by its title, which checks that every tap
        // intent kept its own url.
        for (Notification posted : shadowOf(notifications).getAllNotifications()) {
            String url = shadowOf(posted.contentIntent).getSavedIntent().getStringExtra(WebPageActivity.URL_KEY);
            boolean second = "Visit".equals(posted.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(second ? VISIT : PAGE, url);
        }
    }

    /**
     * Pairs consecutive arguments into the data map: for example (url_key, page, title_key,
     * Results) gives two entries. An odd count throws at i + 1, and a repeated key keeps its last
     * value.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(data);
    }
}
