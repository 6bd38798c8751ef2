/*
 * Wraps an OkHttp HttpUrl so callers can read it back as text, or start an edited copy of it
 * through a UrlRequestBuilder.
 */
package app.core;

import okhttp3.HttpUrl;

/**
 * A parsed absolute http or https URL.
 */
public final class RequestInfo {
    public final HttpUrl httpUrl;

    public RequestInfo(HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
    }

    public final UrlRequestBuilder newBuilder() {
        return new UrlRequestBuilder(httpUrl.newBuilder());
    }

    public final String url() {
        return httpUrl.toString();
    }

    @Override
    public final String toString() {
        return httpUrl.toString();
    }
}
