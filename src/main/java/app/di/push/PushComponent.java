/*
 * Supplies WebPageFragment with its view-model factory. The constructor feeds a provider that
 * reads the token sync use case from the app component into PushTokenFactory. DoubleCheck wraps
 * that factory, so one WebPageViewModelFactory is built on the first inject and shared by later
 * ones.
 */
package app.di.push;

import app.di.AppComponent;
import app.launcher.web.WebPageFragment;
import app.launcher.web.WebPageViewModelFactory;
import app.notification.token.usecase.TokenSyncUseCase;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PushComponent implements PushInjector {
    public Provider<TokenSyncUseCase> tokenSyncUseCaseProvider;
    public Provider<WebPageViewModelFactory> viewModelFactoryProvider;

    public PushComponent(PushModule module, AppComponent appComponent, PushComponentBuilder builder) {
        // This provider is not memoized: every get() calls tokenSyncUseCase() again, so reuse
        // comes only from the DoubleCheck wrapper.
        TokenSyncUseCaseProvider useCaseProvider = new TokenSyncUseCaseProvider(appComponent);
        tokenSyncUseCaseProvider = useCaseProvider;
        viewModelFactoryProvider = DoubleCheck.provider(new PushTokenFactory(module, useCaseProvider));
    }

    @Override
    public void inject(WebPageFragment fragment) {
        fragment.vmFactory = viewModelFactoryProvider.get();
    }

    public static class TokenSyncUseCaseProvider implements Provider<TokenSyncUseCase> {
        public final AppComponent appComponent;

        @Override
        public TokenSyncUseCase get() {
            TokenSyncUseCase useCase = appComponent.tokenSyncUseCase();
            // A null from the app component stops injection here instead of reaching the
            // view-model factory.
            if (useCase == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return useCase;
        }

        public TokenSyncUseCaseProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
    }
}
