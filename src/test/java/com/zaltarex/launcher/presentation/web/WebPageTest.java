/*
 * Exercises WebPageActivity and its WebPageFragment. It covers loading the given page with
 * JavaScript and DOM storage, the progress bar, pull to refresh, back, what happens to the chrome
 * client when the page leaves the screen, file choosing and page permissions. open builds and sets
 * up the activity from an intent, idles the main looper so the fragment transaction and first load
 * are done, and keeps the controller in a field for later lifecycle steps. The tests call the
 * fragment's client callbacks directly.
 */
package com.zaltarex.launcher.presentation.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.push.PushHolder;
import app.launcher.web.WebPageFragment;
import app.ui.FragWebPageBinding;

import com.zaltarex.launcher.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String PAGE = "https://clinic.example/mobile";

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<WebPageActivity> controller;

    @After
    public void endProcess() {
        // Process-wide holders outlive a test's App; a new process starts without them.
        PushHolder.injector = null;
    }

    @Test
    public void showsTheGivenPageWithProgressRefreshAndBack() {
        // A plain activity is the caller, so the intent that start sends can be captured and then
        // opened.
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        WebPageActivity.start(home, PAGE);
        WebPageFragment fragment = open(shadowOf(home).getNextStartedActivity());
        FragWebPageBinding views = fragment.getViewBinding();
        WebView webView = views.webView;
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());

        fragment.webChromeClient.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, views.progressBar.getVisibility());
        // A progress of 40 shows the bar at 40, and finishing the page then hides it.
        assertEquals(40, views.progressBar.getProgress());
        fragment.webViewClient.onPageFinished(webView, PAGE);
        assertEquals(View.GONE, views.progressBar.getVisibility());

        views.refreshLayout.setRefreshing(true);
        // The swipe gesture is skipped: the refresh listener is read from the layout's private
        // field and called directly. It must reload the page once and clear the spinner.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(views.refreshLayout, "mListener").onRefresh();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertFalse(views.refreshLayout.isRefreshing());

        controller.get().onBackPressed();
        // No fragment is on the back stack, so back finishes the activity. The controller then
        // takes it down to destroy.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void pageLeftForAnotherScreenReleasesItsClientAndEndsWithTheActivity() {
        WebPageFragment fragment = open(new Intent(app, WebPageActivity.class).putExtra(WebPageActivity.URL_KEY, PAGE));
        WebView webView = fragment.getViewBinding().webView;
        leaveForAnotherScreen();
        // Once it loses its view, the fragment clears the chrome client from the old WebView.
        assertNull(shadowOf(webView).getWebChromeClient());

        // Back brings the page back with a new view and its client.
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The same client instance is set on the new view, so the fragment keeps one client across
        // its views.
        assertSame(fragment.webChromeClient, shadowOf(fragment.getViewBinding().webView).getWebChromeClient());

        // The activity ends while the page waits on the back stack without a view.
        leaveForAnotherScreen();
        controller.pause().stop().destroy();
        // The fragment is destroyed with the activity while still on the back stack, so it ends up
        // detached.
        assertNull(fragment.getActivity());
    }

    /** Another screen takes the page's place on the back stack: its view goes, the fragment stays. */
    private void leaveForAnotherScreen() {
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.web_page_container, new Fragment()).addToBackStack(null).commit();
        // Idling runs the committed transaction before the caller checks the view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fileChooserHandsThePickedFileOrNothingToThePage() {
        WebPageFragment fragment = open(new Intent(app, WebPageActivity.class).putExtra(WebPageActivity.URL_KEY, PAGE));
        WebView webView = fragment.getViewBinding().webView;
        List<Uri[]> answers = new ArrayList<>();

        // answers::add is the page's callback, and a return of true means the fragment has taken
        // charge of answering it.
        assertTrue(fragment.webChromeClient.onShowFileChooser(webView, answers::add, null));
        ShadowActivity activity = shadowOf(controller.get());
        Intent chooser = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://files/report.pdf");
        // An OK result with data hands the page a one-element array holding that URI.
        activity.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Uri[]{picked}, answers.get(0));

        fragment.webChromeClient.onShowFileChooser(webView, answers::add, null);
        // A cancelled pick still answers, with null, so the page is not left waiting for a file.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void pagePermissionsAreGrantedToTheStartOriginOnly() {
        // Started without a url, the fragment loads its own default page, whose origin is the start origin.
        WebPageFragment fragment = open(new Intent(app, WebPageActivity.class));
        assertEquals("https://google.com", shadowOf(fragment.getViewBinding().webView).getLastLoadedUrl());

        Request own = new Request("https://google.com");
        // The start page's own origin gets every resource it asks for.
        fragment.webChromeClient.onPermissionRequest(own);
        assertArrayEquals(own.getResources(), own.granted);

        Request other = new Request("https://clinic.example");
        fragment.webChromeClient.onPermissionRequest(other);
        // A different origin is denied outright, with nothing granted.
        assertNull(other.granted);
        assertTrue(other.denied);
    }

    private WebPageFragment open(Intent intent) {
        // setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(WebPageActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (WebPageFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    /** A page's request for its camera and microphone. */
    private static final class Request extends PermissionRequest {
        /**
         * Records what the fragment does with the request: granted stays null and denied stays
         * false until grant or deny is called.
         */
        private final Uri origin;
        String[] granted;
        boolean denied;

        Request(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            // The request always asks for the camera and the microphone, so granting everything
            // means granting exactly this pair.
            return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }
}
