/*
 * Creates an AppsReceiver that refreshes the given apps repository. Inside the component it shares
 * that repository with AppReceiver.
 */
package app.di;

import java.util.Objects;

import app.receiver.AppsReceiver;
import app.repo.apps.AppsRepository;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AppsReceiverFactory implements Provider<AppsReceiver> {
    public final Provider<AppsRepository> appsManagerProvider;
    public final AppModuleProvider module;

    public AppsReceiverFactory(AppModuleProvider module, Provider<AppsRepository> appsManagerProvider) {
        this.module = module;
        this.appsManagerProvider = appsManagerProvider;
    }

    @Override // javax.inject.Provider
    public AppsReceiver get() {
        AppsRepository appsRepository = this.appsManagerProvider.get();
        Objects.requireNonNull(this.module);
        Intrinsics.checkNotNullParameter(appsRepository, "appsManager");
        // The receiver builds its own IntentFilter in the constructor, so the filter to register
        // it with can be read from the receiver itself.
        return new AppsReceiver(appsRepository);
    }
}
