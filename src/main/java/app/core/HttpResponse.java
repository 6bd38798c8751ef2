package app.core;

import java.util.List;
import java.util.Map;

/**
 * A received HTTP response: status code, headers and the body (read in full). The status code
 * and body are reachable under the several names the API callbacks read them by.
 */
public final class HttpResponse {
    public final HttpRequest request;
    public final int code;
    public final int e;
    public final int statusCode;
    public final String message;
    public final Map<String, List<String>> headers;
    public final ResponseBody body;
    public final ResponseBody h;

    public HttpResponse(HttpRequest request, int code, String message, Map<String, List<String>> headers, ResponseBody body) {
        this.request = request;
        this.code = code;
        this.e = code;
        this.statusCode = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.h = body;
    }

    /** Whether the status is 2xx. */
    public final boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public final boolean e() {
        return isSuccessful();
    }

    public final ResponseBody getBody() {
        return body;
    }

    public final void close() {
    }

    /** The first value of a header (the name is matched without case), or null. */
    public static String header(HttpResponse response, String name) {
        for (Map.Entry<String, List<String>> entry : response.headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public static String getHeader(HttpResponse response, String name) {
        return header(response, name);
    }
}
