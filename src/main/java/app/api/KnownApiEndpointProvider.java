package app.api;

import java.util.List;

import app.network.ApiEndpoint;
import app.network.ApiEndpointProvider;

import k.b.a.b.c.h_2;

/**
 * Builds its list from the single shared MainApiEndpoint instance. No other endpoint is passed.
 */
public final class KnownApiEndpointProvider implements ApiEndpointProvider {
    @Override // app.network.ApiEndpointProvider
    public List<ApiEndpoint> getEndpoints() {
        return h_2.u0(MainApiEndpoint.INSTANCE);
    }
}
