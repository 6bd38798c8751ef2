/*
 * Fluent request builder whose setters return this. Method and body move together: get clears the
 * body, and body, setBody and post switch to POST. build copies the headers, so later changes to
 * the builder leave a built request alone.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an HttpRequest: a URL (parsed or as text), GET by default or POST with a body.
 */
public final class RequestBuilder2 {
    public RequestInfo url;
    public String urlText;
    public String method = "GET";
    public HttpBody requestBody;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public final RequestBuilder2 url(String url) {
        this.urlText = url;
        // Drops any parsed URL so that this text is what build uses.
        this.url = null;
        return this;
    }

    public final RequestBuilder2 setUrl(String url) {
        return url(url);
    }

    public final RequestBuilder2 get() {
        this.method = "GET";
        this.requestBody = null;
        return this;
    }

    public final RequestBuilder2 body(HttpBody body) {
        this.method = "POST";
        this.requestBody = body;
        return this;
    }

    public final RequestBuilder2 setBody(HttpBody body) {
        return body(body);
    }

    public final RequestBuilder2 post(HttpBody body) {
        return body(body);
    }

    public final HttpRequest build() {
        // A parsed URL wins over the text; with neither set, build throws.
        String target = url != null ? url.url() : urlText;
        if (target == null) {
            throw new IllegalStateException("url == null");
        }
        return new HttpRequest(method, target, new LinkedHashMap<>(headers), requestBody);
    }
}
