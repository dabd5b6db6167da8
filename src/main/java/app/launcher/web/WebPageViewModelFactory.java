/*
 * Creates WebPageViewModel with the token sync use case it was given. create returns that type
 * whatever class is requested, and the fragment's lazy view model reads this factory only after
 * injection has set it.
 */
package app.launcher.web;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.notification.token.usecase.TokenSyncUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class WebPageViewModelFactory implements ViewModelProvider.Factory {
    public final TokenSyncUseCase updateTokenUseCase;

    @Override
    public <VM extends ViewModel> VM create(Class<VM> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (VM) new WebPageViewModel(this.updateTokenUseCase);
    }

    public WebPageViewModelFactory(TokenSyncUseCase updatePushNotificationTokenUseCase) {
        super();
        Intrinsics.checkNotNullParameter(updatePushNotificationTokenUseCase, "updatePushNotificationTokenUseCase");
        this.updateTokenUseCase = updatePushNotificationTokenUseCase;
    }
}
