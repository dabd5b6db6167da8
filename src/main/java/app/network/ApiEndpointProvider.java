/*
 * Source of the endpoints RetrofitFactory builds one Retrofit instance for.
 */
package app.network;

import java.util.List;

public interface ApiEndpointProvider {
    List<ApiEndpoint> getEndpoints();
}
