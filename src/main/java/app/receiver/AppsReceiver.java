/*
 * Broadcast receiver that tells the apps repository to refresh on every intent it receives. It
 * carries an IntentFilter for the two external-applications actions.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.repo.apps.AppsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AppsReceiver extends BroadcastReceiver {
    public final AppsRepository appsManager;
    public final IntentFilter filter;

    public AppsReceiver(AppsRepository appsRepository) {
        Intrinsics.checkNotNullParameter(appsRepository, "appsManager");
        this.appsManager = appsRepository;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        intentFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        // The filter covers only apps becoming available or unavailable on external storage.
        this.filter = intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The action is not inspected, so any broadcast delivered here triggers a full refresh of
        // the repository.
        this.appsManager.refreshApps();
    }
}
