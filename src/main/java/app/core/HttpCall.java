/*
 * Wraps one OkHttp call built from an app HttpRequest and turns OkHttp's response into an
 * HttpResponse. The constructor translates the request at once with toOkHttp. Both execute and
 * enqueue pass the response through toResponse, which reads the whole body into memory and closes
 * the response.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request sent through an HttpClient, once: asynchronously with enqueue (the callback runs
 * on the client's worker thread) or synchronously with execute.
 */
public final class HttpCall implements CopyableMarker {
    public final HttpClient client;
    public final HttpRequest originalRequest;
    public final Call call;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.originalRequest = request;
        // The request is translated here, so headers added to it after construction are not sent.
        this.call = client.client.newCall(toOkHttp(request));
    }

    public static Request toOkHttp(HttpRequest request) {
        Request.Builder builder = new Request.Builder().url(request.url);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            // header() replaces any earlier value with the same name, so each map entry becomes
            // exactly one header.
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = null;
        if (request.body != null) {
            // A content type that OkHttp cannot parse becomes null, and the body is then sent
            // without one.
            okhttp3.MediaType type = request.body.contentType == null ? null
                    : okhttp3.MediaType.parse(request.body.contentType.value);
            body = RequestBody.create(request.body.content, type);
        } else if ("POST".equals(request.method) || "PUT".equals(request.method)) {
            // OkHttp rejects POST and PUT without a body, so an empty body with no content type is
            // supplied.
            body = RequestBody.create(new byte[0], null);
        }
        return builder.method(request.method, body).build();
    }

    public final HttpResponse toResponse(Response response) throws IOException {
        try {
            okhttp3.ResponseBody body = response.body();
            // A response body with no content type keeps null rather than a default.
            ResponseBody content = body == null ? null
                    : new ResponseBody(body.bytes(), body.contentType() == null ? null : body.contentType().toString());
            Headers headers = response.headers();
            return new HttpResponse(originalRequest, response.code(), response.message(), headers.toMultimap(), content);
        } finally {
            // The response is closed even when reading the body throws, which releases its
            // connection.
            response.close();
        }
    }

    public final HttpResponse execute() throws IOException {
        return toResponse(call.execute());
    }

    public final void enqueue(final Callback2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(HttpCall.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                HttpResponse result;
                try {
                    result = toResponse(response);
                } catch (IOException e) {
                    // A body that fails to read is reported through onFailure, so the callback
                    // gets onFailure or onResponse, not both.
                    callback.onFailure(HttpCall.this, e);
                    return;
                }
                try {
                    callback.onResponse(HttpCall.this, result);
                } catch (IOException e) {
                    // An IOException thrown by the callback itself is only logged; it is not
                    // passed back to the callback as a failure.
                    Logger2.w("HttpCall", "callback failed: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public final void cancel() {
        // Cancelling makes a pending enqueue report onFailure and a running execute throw an
        // IOException.
        call.cancel();
    }
}
