/*
 * Creates an InstalledAppsRepository bound to the given context on each get. The component stores
 * it under the AppsRepository type and caches one instance.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import app.repo.apps.InstalledAppsRepository;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AppsManagerFactory implements Provider<InstalledAppsRepository> {
    public final Provider<Context> contextProvider;
    public final AppModuleProvider module;

    public AppsManagerFactory(AppModuleProvider module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public InstalledAppsRepository get() {
        Context context = this.contextProvider.get();
        Objects.requireNonNull(this.module);
        // The string is only the name reported when the context is null; it does not have to match
        // the local variable's name.
        Intrinsics.checkNotNullParameter(context, "appContext");
        return new InstalledAppsRepository(context);
    }
}
