package app.api;

import app.network.ApiEndpoint;

/**
 * A single shared instance. ApiServiceFactory looks up its Retrofit by this exact object.
 */
public final class MainApiEndpoint extends ApiEndpoint {
    public static final MainApiEndpoint INSTANCE = new MainApiEndpoint();

    public MainApiEndpoint() {
        super("https://clinic.example");
    }
}
