/*
 * Builds the push-token sync use case by joining the token lookup use case and the token
 * repository in PushTokenUpdateUseCaseImpl. Fetching the repository pulls in the whole API chain
 * on first use: Gson, endpoints, RetrofitFactory and AppApiService.
 */
package app.di;

import java.util.Objects;

import app.notification.token.usecase.GetPushTokenUseCase;
import app.notification.token.usecase.PushTokenUpdateUseCaseImpl;
import app.notification.token.usecase.TokenSyncUseCase;
import app.repository.TokenRepository;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class TokenSyncFactory implements Provider<TokenSyncUseCase> {
    public final Provider<GetPushTokenUseCase> getPushTokenUseCaseProvider;
    public final AppModule module;
    public final Provider<TokenRepository> repositoryProvider;

    public TokenSyncFactory(AppModule module, Provider<GetPushTokenUseCase> getPushTokenUseCaseProvider, Provider<TokenRepository> repositoryProvider) {
        this.module = module;
        this.getPushTokenUseCaseProvider = getPushTokenUseCaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public TokenSyncUseCase get() {
        GetPushTokenUseCase getPushTokenUseCase = this.getPushTokenUseCaseProvider.get();
        // This get may be the first to build the network stack. If no Retrofit exists for
        // MainApiEndpoint, the IllegalArgumentException from ApiServiceFactory surfaces here.
        TokenRepository tokenRepository = this.repositoryProvider.get();
        Objects.requireNonNull(this.module);
        Intrinsics.checkNotNullParameter(getPushTokenUseCase, "getPushNotificationTokenUseCase");
        Intrinsics.checkNotNullParameter(tokenRepository, "repository");
        return new PushTokenUpdateUseCaseImpl(getPushTokenUseCase, tokenRepository);
    }
}
