/*
 * Creates the FcmMessageHandler from the notification sender and the application context. Both
 * providers run before any check, so both objects exist even if one then fails its null check. The
 * component caches the result and injects it as the messaging service's only handler.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import app.notification.FcmMessageHandler;
import app.notification.NotificationSender;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationHelperFactory implements Provider<FcmMessageHandler> {
    public final Provider<Context> contextProvider;
    public final Provider<NotificationSender> notificationManagerProvider;
    public final AppModuleProvider module;

    public NotificationHelperFactory(AppModuleProvider module, Provider<NotificationSender> notificationManagerProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.notificationManagerProvider = notificationManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public FcmMessageHandler get() {
        // The sender is the component's cached AndroidNotifier, so every user of
        // NotificationSender shares one notifier.
        NotificationSender notificationSender = this.notificationManagerProvider.get();
        Context context = this.contextProvider.get();
        Objects.requireNonNull(this.module);
        Intrinsics.checkNotNullParameter(notificationSender, "notificationManager");
        Intrinsics.checkNotNullParameter(context, "appContext");
        return new FcmMessageHandler(notificationSender, context);
    }
}
