package app.core;

import java.net.URL;

/**
 * The events backend's answer: the HTTP status, the URL a redirect points to (or null), and how
 * long to wait before the next request.
 */
public final class BackendResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestWaitMillis;

    public BackendResponse(int code, URL redirectUrl, long nextRequestWaitMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
