/*
 * Creates a WebPageViewModelFactory from the token sync use case, building a new one on each get()
 * call.
 */
package app.di.push;

import app.launcher.web.WebPageViewModelFactory;
import app.notification.token.usecase.TokenSyncUseCase;

import javax.inject.Provider;

public final class PushTokenFactory implements Provider<WebPageViewModelFactory> {
    public final PushModule module;
    public final Provider<TokenSyncUseCase> tokenSyncUseCaseProvider;

    @Override
    public WebPageViewModelFactory get() {
        // The use case is obtained first, so a null module fails only after one use case lookup
        // has run.
        TokenSyncUseCase updateTokenUseCase = tokenSyncUseCaseProvider.get();
        // fails with a NullPointerException when no module was given
        this.module.getClass();
        return new WebPageViewModelFactory(updateTokenUseCase);
    }

    public PushTokenFactory(PushModule module, Provider<TokenSyncUseCase> tokenSyncUseCaseProvider) {
        this.module = module;
        this.tokenSyncUseCaseProvider = tokenSyncUseCaseProvider;
    }
}
