package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.repo.apps.AppsRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls refreshApps whenever a package is installed or removed. The intent's contents are ignored.
 */
public final class AppReceiver extends BroadcastReceiver {
    public final AppsRepository appsManager;
    public final IntentFilter filter;

    public AppReceiver(AppsRepository appsRepository) {
        Intrinsics.checkNotNullParameter(appsRepository, "appsManager");
        this.appsManager = appsRepository;
        // Package broadcasts carry a package: URI, so the filter must name that scheme to match.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        this.filter = intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.appsManager.refreshApps();
    }
}
