package app.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client: sends each request to the URL it names (the APIs build it from the
 * configured base URL) with 15 s to connect and 30 s to read or write, retrying a failed
 * connection.
 */
public final class HttpClient {
    public final OkHttpClient client;

    public HttpClient() {
        this(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build());
    }

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public final HttpCall newCall(HttpRequest request) {
        return new HttpCall(this, request);
    }
}
