/*
 * Creates an AppReceiver around the apps repository on each get. The component caches the result,
 * so only one receiver is built per component.
 */
package app.di;

import java.util.Objects;

import app.receiver.AppReceiver;
import app.repo.apps.AppsRepository;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AppReceiverFactory implements Provider<AppReceiver> {
    public final Provider<AppsRepository> appsManagerProvider;
    public final AppModuleProvider module;

    public AppReceiverFactory(AppModuleProvider module, Provider<AppsRepository> appsManagerProvider) {
        this.module = module;
        this.appsManagerProvider = appsManagerProvider;
    }

    @Override // javax.inject.Provider
    public AppReceiver get() {
        // The repository is fetched before the module check, so its provider runs, possibly for
        // the first time, even when the module turns out to be null.
        AppsRepository appsRepository = this.appsManagerProvider.get();
        Objects.requireNonNull(this.module);
        Intrinsics.checkNotNullParameter(appsRepository, "appsManager");
        return new AppReceiver(appsRepository);
    }
}
