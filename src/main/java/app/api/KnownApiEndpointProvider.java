/*
 * Supplies the endpoint list for networking code that needs an ApiEndpointProvider; each call
 * returns a one-element list holding the shared MainApiEndpoint instance.
 */
package app.api;

import java.util.List;

import app.network.ApiEndpoint;
import app.network.ApiEndpointProvider;

import kotlin.collections.CollectionsKt;

public final class KnownApiEndpointProvider implements ApiEndpointProvider {
    @Override // app.network.ApiEndpointProvider
    public List<ApiEndpoint> getEndpoints() {
        return CollectionsKt.listOf(MainApiEndpoint.INSTANCE);
    }
}
