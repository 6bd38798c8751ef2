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
    public final Dispatcher dispatcher = new Dispatcher();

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

    /**
     * A client with the builder's settings: its interceptors see each request first, in order,
     * and its pinner checks each TLS connection.
     */
    public HttpClient(HttpClientBuilder builder) {
        this(configure(builder));
    }

    public static OkHttpClient configure(HttpClientBuilder builder) {
        OkHttpClient.Builder ok = new OkHttpClient.Builder().retryOnConnectionFailure(builder.retryOnConnectionFailure);
        if (builder.connectTimeout > 0) {
            ok.connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (builder.readTimeout > 0) {
            ok.readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS);
        }
        if (builder.writeTimeout > 0) {
            ok.writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS);
        }
        if (builder.connectionSpecs != null) {
            java.util.List<okhttp3.ConnectionSpec> specs = new java.util.ArrayList<>();
            for (TlsConnectionSpec spec : (java.util.List<TlsConnectionSpec>) builder.connectionSpecs) {
                specs.add(spec.spec);
            }
            ok.connectionSpecs(specs);
        }
        for (okhttp3.Interceptor interceptor : (java.util.List<okhttp3.Interceptor>) builder.interceptors) {
            ok.addInterceptor(interceptor);
        }
        if (builder.pinner != null) {
            ok.addNetworkInterceptor(builder.pinner);
        }
        return ok.build();
    }

    public final HttpCall newCall(HttpRequest request) {
        return new HttpCall(this, request);
    }
}
