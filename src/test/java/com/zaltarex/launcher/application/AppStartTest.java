/*
 * Starts the real App under Robolectric and checks what its onCreate wires up. Both receivers
 * share the component's repository, a package broadcast refreshes the apps list, and the
 * foreground flag follows the process lifecycle. Broadcasts and lifecycle callbacks wait on the
 * paused main looper, so each step idles it before asserting.
 */
package com.zaltarex.launcher.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.di.ComponentHolder;
import app.model.AppModel;
import app.repo.apps.InstalledAppsRepository;

import com.zaltarex.launcher.presentation.main.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final String QARDIO = "com.getqardio.android";

    @Test
    public void startBuildsTheGraphAndRegistersBothReceivers() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The cast pins the component's repository to the installed-apps kind, whose appsState the
        // test reads.
        InstalledAppsRepository apps = (InstalledAppsRepository) ComponentHolder.component.appsManager();
        assertSame(apps, app.appReceiver.appsManager);
        assertSame(apps, app.appsReceiver.appsManager);
        assertTrue(apps.appsState.getValue().isEmpty());

        // The package is only named in the broadcast, not installed, so the refresh lists the
        // known apps with this one marked not installed.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + QARDIO)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, apps.appsState.getValue().size());
        assertFalse(qardio(apps.appsState.getValue()).isInstalled);

        PackageInfo installed = new PackageInfo();
        installed.packageName = QARDIO;
        shadowOf(app.getPackageManager()).installPackage(installed);
        // This action carries no package URI, so AppReceiver's filter cannot match it. The refresh
        // that marks the app installed has to come through AppsReceiver.
        app.sendBroadcast(new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(qardio(apps.appsState.getValue()).isInstalled);
    }

    @Test
    public void foregroundFlagFollowsTheProcessLifecycle() {
        // The host's part: Android creates the manifest's lifecycle-process provider before App.onCreate.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppLifecycleObserver.isOpenActivityOnFront);

        main.pause().stop();
        // The process owner reports the stop only after a short delay, so the clock is moved a
        // second on instead of just idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppLifecycleObserver.isOpenActivityOnFront);
    }

    /**
     * Returns the first model whose package field equals the known package, or fails with a list
     * of every model.
     */
    private static AppModel qardio(List<AppModel> apps) {
        for (AppModel app : apps) {
            if (app.packageNameOrUrl.equals(QARDIO)) {
                return app;
            }
        }
        throw new AssertionError("no " + QARDIO + " in " + apps);
    }
}
