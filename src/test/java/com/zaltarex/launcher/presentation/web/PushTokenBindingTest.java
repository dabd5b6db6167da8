/*
 * Checks that finishing a page whose query has a user id makes the app post that id and this
 * install's push token to the API server, and that a failed post shows a toast. A MockWebServer
 * answers at the host and port of the clinic.api.url property. finishPage opens WebPageActivity
 * once, loads each later url into the same WebView and fires the page-finished callback by hand.
 */
package com.zaltarex.launcher.presentation.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import app.di.push.PushHolder;
import app.launcher.web.WebPageFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The clinic's API server is a MockWebServer on this machine, where the clinic.api.url setting points. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenBindingTest {
    private final MockWebServer server = new MockWebServer();
    private WebPageFragment fragment;

    @Before
    public void startServer() throws IOException {
        // HttpUrl.get throws on a missing or malformed property, so the test fails before any page
        // loads.
        HttpUrl api = HttpUrl.get(System.getProperty("clinic.api.url"));
        server.start(InetAddress.getByName(api.host()), api.port());
    }

    @After
    public void endProcess() throws IOException {
        server.shutdown();
        // Process-wide holders outlive a test's App; a new process starts without them.
        PushHolder.injector = null;
    }

    @Test
    public void signedInUserIsBoundToThisDevicesPushToken() throws Exception {
        // One response is queued because exactly one request is expected.
        server.enqueue(new MockResponse().setResponseCode(200));
        finishPage(server.url("/home").toString());
        // Only this page carries the user id, u=42. The earlier page must send nothing, which the
        // request count of one checks below.
        finishPage(server.url("/welcome?returnUrl=%2Fhome&u=42").toString());

        // Waits up to ten seconds. A timeout returns null, and the test then fails at the next
        // line.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/api/user/bind-device", request.getPath());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("42", body.get("userId").getAsString());
        // The device field must equal the token that the push client reports for this install.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), body.get("device").getAsString());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failedBindingShowsAFailureToast() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        finishPage(server.url("/welcome?returnUrl=%2Fhome&u=42").toString());

        server.takeRequest(10, TimeUnit.SECONDS);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast names the HTTP code and status message of the failed response.
        assertEquals("Failure: HTTP 500 Server Error", ShadowToast.getTextOfLatestToast());
    }

    /** Loads url in the web page screen (started once) and reports the page as finished. */
    private void finishPage(String url) {
        // JUnit makes a new instance for each test, so every test starts with no fragment and
        // opens the activity once.
        if (fragment == null) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                    .putExtra(WebPageActivity.URL_KEY, url);
            WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            fragment = (WebPageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        } else {
            // Later pages load into the same WebView, so each later call exercises the fragment
            // that saw the first page.
            fragment.getViewBinding().webView.loadUrl(url);
        }
        WebView webView = fragment.getViewBinding().webView;
        fragment.webViewClient.onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about five seconds in all, idling the main looper
     * each time so that work posted back to it runs. On timeout it returns quietly and leaves the
     * failure to the caller's assertion.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
