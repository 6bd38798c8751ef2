package app.core;

import java.util.List;
import java.util.Map;

/**
 * Collects the parts of a response as they are read, then builds the HttpResponse.
 */
public final class ResponseBuilder {
    public HttpRequest request;
    public Object protocol;
    public int code = -1;
    public String message;
    public Map<String, List<String>> headers;
    public ResponseBody body;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;
    public CallRecorder recorder;

    public ResponseBuilder() {
    }

    /** Starts from a copy of the given response. */
    public ResponseBuilder(HttpResponse response) {
        this.request = response.request;
        this.code = response.code;
        this.message = response.message;
        this.headers = response.headers;
        this.body = response.body;
    }

    public final HttpResponse build() {
        if (this.code < 0) {
            throw new IllegalStateException("code < 0: " + this.code);
        }
        return new HttpResponse(this.request, this.code, this.message, this.headers, this.body);
    }
}
