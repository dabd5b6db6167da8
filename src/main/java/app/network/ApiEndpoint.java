/*
 * Immutable holder of one API base URL, compared by identity.
 */
package app.network;

public class ApiEndpoint {
    public final String baseUrl;

    public ApiEndpoint(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
