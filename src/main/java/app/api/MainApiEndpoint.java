package app.api;

import app.network.ApiEndpoint;

/**
 * A single shared instance. ApiServiceFactory looks up its Retrofit by this exact object.
 */
public final class MainApiEndpoint extends ApiEndpoint {
    public static final MainApiEndpoint INSTANCE = new MainApiEndpoint();

    public MainApiEndpoint() {
        // The system property "clinic.api.url" points the app at another server, e.g. one on this machine.
        super(System.getProperty("clinic.api.url", "https://clinic.example"));
    }
}
