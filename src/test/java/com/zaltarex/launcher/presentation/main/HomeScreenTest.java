/*
 * Runs MainActivity as the home screen and checks the tiles built from the known apps. An app that
 * is not installed shows a download tile, an installed one shows its own label and opens its
 * launcher activity, and the website tile opens WebPageActivity. install and resolveInfo fill
 * Robolectric's package manager before the activity starts. tiles reads the labels only after
 * idling the main looper and forcing a layout, so each read sees the state after any pending
 * refresh.
 */
package com.zaltarex.launcher.presentation.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.appsinfo.AppsInfoHolder;

import com.zaltarex.launcher.R;
import com.zaltarex.launcher.presentation.web.WebPageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String QARDIO = "com.getqardio.android";
    private static final String QUICK_SUPPORT = "com.teamviewer.quicksupport.market";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    @After
    public void endProcess() {
        // Process-wide holders outlive a test's App; a new process starts without them.
        AppsInfoHolder.injector = null;
    }

    @Test
    public void freshStartShowsTheKnownAppsOnTheWallpaper() {
        install(QARDIO, "Qardio");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The expected order is the uninstalled app's download tile, then the installed app under
        // the label given to install, then the website tile.
        assertEquals(Arrays.asList("Download Quick Support", "Qardio", "Website \nExample Clinic"), tiles(activity));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // A span count above one shows that the tiles are laid out as a grid.
        assertTrue(((GridLayoutManager) grid.getLayoutManager()).getSpanCount() > 1);
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.bg_screen));
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Pressing back on the home screen must not finish it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tapsOpenTheWebPageTheStoreOrTheApp() {
        install(QARDIO, "Qardio");
        // Registers the package's launcher activity, so that a tap on its tile can resolve it.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(QARDIO), resolveInfo(QARDIO, "com.getqardio.android.Main"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tiles(activity);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);

        // Child 2 is the website tile, child 1 the installed app and child 0 the download tile, in
        // the order the first test checks.
        grid.getChildAt(2).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://clinic.example/mobile", web.getStringExtra(WebPageActivity.URL_KEY));

        grid.getChildAt(1).performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(QARDIO, "com.getqardio.android.Main"), launch.getComponent());
        assertNull(launch.getPackage());
        // This is exact equality: the launch carries just these two flags, an explicit component
        // and no package.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, launch.getFlags());

        // Starting what no activity handles now fails, as on a device. No store app: its web page opens.
        shadowOf(app).checkActivities(true);
        Uri storePage = Uri.parse("https://play.google.com/store/apps/details?id=" + QUICK_SUPPORT);
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, storePage), resolveInfo("browser", "Browser"));
        grid.getChildAt(0).performClick();
        // With only a browser able to show the store's web page, the tap falls back to that page.
        assertEquals(storePage, shadowOf(activity).getNextStartedActivity().getData());

        Uri market = Uri.parse("market://details?id=" + QUICK_SUPPORT);
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), resolveInfo("store", "Store"));
        grid.getChildAt(0).performClick();
        // Once a store app handles the market URI, the same tile opens it instead, so the market
        // link is preferred whenever it resolves.
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void installingAKnownAppChangesItsTile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app is not installed yet, so the second tile offers the download.
        assertEquals("Download Qardio Heart Health", tiles(activity).get(1));

        install(QARDIO, "Qardio");
        // tiles idles the looper, so the broadcast is delivered and the refresh lands before the
        // labels are read.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + QARDIO)));
        assertEquals("Qardio", tiles(activity).get(1));
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A non-localized label lets the package manager return the app's name without any
        // resources.
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
    }

    /**
     * Builds just enough of a resolved activity for an intent to name its package and class.
     */
    private static ResolveInfo resolveInfo(String packageName, String activityName) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = packageName;
        resolveInfo.activityInfo.name = activityName;
        return resolveInfo;
    }

    /** The labels of the tiles on screen, after the pending work and a layout pass. */
    static List<String> tiles(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // A fixed 480 by 800 pass lays out the children. Only the children inside this area are
        // counted, so a longer list would be cut short.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.item_app_label)).getText().toString());
        }
        return labels;
    }
}
