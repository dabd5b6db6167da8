/*
 * Produces the AppApiService proxy. It looks up the Retrofit instance that RetrofitFactory keeps
 * for MainApiEndpoint and asks it to implement the interface. It fails at once when the map holds
 * no instance for that endpoint.
 */
package app.di;

import java.util.Objects;

import app.api.AppApiService;
import app.api.MainApiEndpoint;
import app.network.RetrofitFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Provider<AppApiService> {
    public final AppModule module;
    public final Provider<RetrofitFactory> retrofitFactoryProvider;

    public ApiServiceFactory(AppModule module, Provider<RetrofitFactory> retrofitFactoryProvider) {
        this.module = module;
        this.retrofitFactoryProvider = retrofitFactoryProvider;
    }

    @Override // javax.inject.Provider
    public AppApiService get() {
        RetrofitFactory retrofitFactory = this.retrofitFactoryProvider.get();
        Objects.requireNonNull(this.module);
        Intrinsics.checkNotNullParameter(retrofitFactory, "retrofitFactory");
        MainApiEndpoint apiLabel = MainApiEndpoint.INSTANCE;
        Intrinsics.checkNotNullParameter(apiLabel, "apiLabel");
        // retrofits is keyed by endpoint, so this finds an entry only if the map holds a key equal
        // to the MainApiEndpoint singleton that KnownApiEndpointProvider lists.
        Retrofit retrofit = retrofitFactory.retrofits.get(apiLabel);
        if (retrofit != null) {
            // Retrofit.create checks that the service is an interface without type parameters and
            // returns a proxy that implements only AppApiService, so every call goes to Retrofit.
            return retrofit.create(AppApiService.class);
        }
        // A missing entry cannot be recovered here, so the method throws IllegalArgumentException
        // with the fixed prefix followed by the endpoint's toString text.
        StringBuilder message = new StringBuilder("No Retrofit for label ");
        message.append(apiLabel);
        throw new IllegalArgumentException(message.toString());
    }
}
