/*
 * Builds the token repository by fetching the AppApiService proxy from its provider and wrapping
 * it in TokenRepositoryImpl.
 */
package app.di;

import java.util.Objects;

import app.api.AppApiService;
import app.repository.TokenRepository;
import app.repository.TokenRepositoryImpl;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AppRepositoryFactory implements Provider<TokenRepository> {
    public final Provider<AppApiService> apiServiceProvider;
    public final AppModule module;

    public AppRepositoryFactory(AppModule module, Provider<AppApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override // javax.inject.Provider
    public TokenRepository get() {
        // The first call here builds the whole Retrofit chain through the cached providers: Gson,
        // endpoints, RetrofitFactory and then the service proxy.
        AppApiService appApiService = this.apiServiceProvider.get();
        Objects.requireNonNull(this.module);
        Intrinsics.checkNotNullParameter(appApiService, "appApiService");
        return new TokenRepositoryImpl(appApiService);
    }
}
