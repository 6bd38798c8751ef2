package app.core;

import java.net.URL;

/**
 * One request to the events backend: where it is POSTed, the API key (or null), and the body the
 * backend's encoder writes.
 */
public final class BackendRequest {
    public final URL url;
    public final Object requestBody;
    public final String apiKey;

    public BackendRequest(URL url, Object requestBody, String apiKey) {
        this.url = url;
        this.requestBody = requestBody;
        this.apiKey = apiKey;
    }
}
