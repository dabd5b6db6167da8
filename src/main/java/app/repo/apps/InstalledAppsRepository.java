/*
 * Produces one AppModel per entry of KnownApps.APPS, in that order. Each is marked installed or
 * not by matching its package name against the installed applications from PackageManager. Results
 * go into a state flow that observers read through observeApps. The flow holds an empty list until
 * refreshApps runs.
 */
package app.repo.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.model.AppModel;
import app.model.KnownApps;
import app.model.RequiredAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class InstalledAppsRepository implements AppsRepository {
    public final Context context;
    public final MutableStateFlow<List<AppModel>> appsState;
    public final PackageManager pm;

    public InstalledAppsRepository(Context context) {
        this.context = context;
        appsState = StateFlowKt.MutableStateFlow(CollectionsKt.<AppModel>emptyList());
        pm = context.getPackageManager();
    }

    @Override
    public Flow<List<AppModel>> observeApps() {
        // Returns a read-only view, so only refreshApps can change the published list.
        return FlowKt.asStateFlow(appsState);
    }

    @Override
    public void refreshApps() {
        List<ApplicationInfo> installedApplications = pm.getInstalledApplications(0);
        List<Pair<String, ApplicationInfo>> packagePairs = new ArrayList<>();
        for (ApplicationInfo installedApp : installedApplications) {
            packagePairs.add(new Pair<>(installedApp.packageName, installedApp));
        }
        // If two entries shared a package name, the later one would win in this map.
        Map<String, ApplicationInfo> installedPackages = MapsKt.toMap(packagePairs);

        List<AppModel> apps = new ArrayList<>();
        for (RequiredAppInfo knownApp : KnownApps.APPS) {
            ApplicationInfo installedApp = installedPackages.get(knownApp.packageNameOrUrl);
            AppModel app;
            if (installedApp != null) {
                CharSequence label = installedApp.loadLabel(pm);
                Drawable icon = installedApp.loadIcon(pm);
                // Installed apps use the system label and icon and their real package name, with
                // true as the installed flag.
                app = new AppModel(label, icon, installedApp.packageName, true, knownApp);
            } else {
                // requireNonNull turns a missing bundled drawable into a NullPointerException,
                // aborting the refresh before any state update.
                Drawable icon = Objects.requireNonNull(ContextCompat.getDrawable(context, knownApp.icon));
                app = new AppModel(knownApp.label, icon, knownApp.packageNameOrUrl, false, knownApp);
            }
            apps.add(app);
        }
        // StateFlow skips emitting when the new list equals the current one.
        appsState.setValue(apps);
    }
}
