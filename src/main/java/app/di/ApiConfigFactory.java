/*
 * Factory that returns a new KnownApiEndpointProvider on each get. The module is null-checked but
 * otherwise unused, and the component caches the single result.
 */
package app.di;

import java.util.Objects;

import app.api.KnownApiEndpointProvider;

import javax.inject.Provider;

public final class ApiConfigFactory implements Provider<KnownApiEndpointProvider> {
    public final AppModule module;

    public ApiConfigFactory(AppModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public KnownApiEndpointProvider get() {
        Objects.requireNonNull(this.module);
        return new KnownApiEndpointProvider();
    }
}
