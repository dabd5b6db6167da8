/*
 * Assembles a RetrofitFactory from the application context, the shared lenient Gson and the
 * endpoint list. ApiServiceFactory then looks up the Retrofit instance for MainApiEndpoint in that
 * factory's retrofits map.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import app.network.ApiEndpointProvider;
import app.network.RetrofitFactory;

import com.google.gson.Gson;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class RetrofitServiceFactory implements Provider<RetrofitFactory> {
    public final Provider<ApiEndpointProvider> apiConfigProvider;
    public final Provider<Context> contextProvider;
    public final Provider<Gson> gsonProvider;
    public final AppModule module;

    public RetrofitServiceFactory(AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<ApiEndpointProvider> apiConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override // javax.inject.Provider
    public RetrofitFactory get() {
        Context context = this.contextProvider.get();
        Gson gson = this.gsonProvider.get();
        // All three dependencies are fetched before the module check, so a null module fails only
        // after they have been created.
        ApiEndpointProvider apiEndpointProvider = this.apiConfigProvider.get();
        Objects.requireNonNull(this.module);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(apiEndpointProvider, "apiConfig");
        // The two zero longs and 24 are passed as they stand; the RetrofitFactory constructor
        // decides how they are read.
        return new RetrofitFactory(apiEndpointProvider, context, gson, 0L, 0L, 24);
    }
}
