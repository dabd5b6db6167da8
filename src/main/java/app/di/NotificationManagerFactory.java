/*
 * Creates an AndroidNotifier over the application context on each get. The component caches one
 * instance and hands it to the message handler factory as its NotificationSender.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import app.notification.AndroidNotifier;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationManagerFactory implements Provider<AndroidNotifier> {
    public final Provider<Context> contextProvider;
    public final AppModuleProvider module;

    public NotificationManagerFactory(AppModuleProvider module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public AndroidNotifier get() {
        // The context is resolved first, so the application must already be held by the component
        // before this runs.
        Context context = this.contextProvider.get();
        Objects.requireNonNull(this.module);
        Intrinsics.checkNotNullParameter(context, "appContext");
        return new AndroidNotifier(context);
    }
}
