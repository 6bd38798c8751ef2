package app.core;

import java.io.IOException;

/**
 * One call of the HTTP client as the network monitor sees it: the request it was made for, its
 * timeout, whether it was canceled, and which halves of its exchange are still open.
 */
public final class CallState implements CopyableMarker {
    public final HttpClient client;
    public final HttpRequest originalRequest;
    public final boolean forWebSocket;
    public final WatchdogTimeout timeout = new WatchdogTimeout();
    public final HttpCall call;
    public volatile boolean canceled;
    public boolean requestBodyOpen = true;
    public boolean responseBodyOpen = true;

    public CallState(HttpClient client, HttpRequest originalRequest, boolean forWebSocket) {
        this.client = client;
        this.originalRequest = originalRequest;
        this.forWebSocket = forWebSocket;
        this.call = client.newCall(originalRequest);
    }

    /** Sends the request and waits for the response. */
    public HttpResponse getResponse() throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        return call.execute();
    }

    @Override
    public void cancel() {
        canceled = true;
        call.cancel();
    }

    /** Marks the request or response half of recorder's exchange done and hands e back. */
    public synchronized IOException messageDone(CallRecorder recorder, boolean requestDone, boolean responseDone,
                                                IOException e) {
        if (requestDone) {
            requestBodyOpen = false;
        }
        if (responseDone) {
            responseBodyOpen = false;
        }
        return e;
    }

    /** Names the call for logs without its query string, e.g. "canceled call to https://host/path". */
    public static String toLoggableString(CallState call) {
        String url = call.originalRequest.url;
        int query = url != null ? url.indexOf('?') : -1;
        return (call.canceled ? "canceled " : "") + (call.forWebSocket ? "web socket" : "call") + " to "
                + (query >= 0 ? url.substring(0, query) : url);
    }
}
