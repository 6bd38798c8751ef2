package app.core;

import okhttp3.HttpUrl;

/**
 * Builds a RequestInfo: parse a URL (relative to base when given), then add query parameters.
 */
public final class UrlRequestBuilder {
    public HttpUrl.Builder builder;

    public UrlRequestBuilder() {
    }

    public UrlRequestBuilder(HttpUrl.Builder builder) {
        this.builder = builder;
    }

    /** Throws IllegalArgumentException when the URL cannot be read. */
    public final UrlRequestBuilder parse(RequestInfo base, String url) {
        HttpUrl parsed = base == null ? HttpUrl.parse(url) : base.httpUrl.resolve(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + url);
        }
        builder = parsed.newBuilder();
        return this;
    }

    public final UrlRequestBuilder addQueryParameter(String name, String value) {
        builder.addQueryParameter(name, value);
        return this;
    }

    public final RequestInfo build() {
        return new RequestInfo(builder.build());
    }
}
