package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request to send: method, absolute URL, headers and, for POST, a body.
 */
public final class HttpRequest {
    public final String method;
    public final String url;
    public final Map<String, String> headers;
    public final HttpBody body;

    public HttpRequest(String method, String url, Map<String, String> headers, HttpBody body) {
        this.method = method;
        this.url = url;
        this.headers = headers != null ? headers : new LinkedHashMap<String, String>();
        this.body = body;
    }
}
