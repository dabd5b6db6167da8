/*
 * Passes the application instance through unchanged. The component stores this provider as the
 * Context used by every factory that needs one.
 */
package app.di;

import java.util.Objects;

import app.core.BaseApplication;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationFactory implements Provider<BaseApplication> {
    public final Provider<BaseApplication> applicationProvider;
    public final AppModuleProvider module;

    public ApplicationFactory(AppModuleProvider module, Provider<BaseApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override // javax.inject.Provider
    public BaseApplication get() {
        BaseApplication baseApplication = this.applicationProvider.get();
        Objects.requireNonNull(this.module);
        // If the wrapped provider yields null, this check throws an exception naming application;
        // otherwise the same object is returned as it is.
        Intrinsics.checkNotNullParameter(baseApplication, "application");
        return baseApplication;
    }
}
