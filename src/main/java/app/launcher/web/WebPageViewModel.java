/*
 * Holds web page screen state that outlives view recreation. It carries event channels for user
 * ids read from page addresses and for token messages, a flag that keeps the site setup job from
 * starting twice, and the token sync use case.
 */
package app.launcher.web;

import androidx.lifecycle.ViewModel;

import app.navigation.ViewAction;
import app.notification.token.usecase.TokenSyncUseCase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebPageViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    public final TokenSyncUseCase updateTokenUseCase;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public final ViewAction<String> userIdEvents = new ViewAction<>();
    public final ViewAction<String> tokenEvents = new ViewAction<>();
    /**
     * Set by the fragment just before it launches the setup job.
     */
    public boolean pushTokenSent;

    public WebPageViewModel(TokenSyncUseCase updatePushNotificationTokenUseCase) {
        super();
        Intrinsics.checkNotNullParameter(updatePushNotificationTokenUseCase, "updatePushNotificationTokenUseCase");
        this.updateTokenUseCase = updatePushNotificationTokenUseCase;
    }
}
