package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request to send: method, absolute URL, headers and, for POST, a body. Made with a kind
 * of 3 it is instead an event being put together for the event store, which build() turns into an
 * EventInternal.
 */
public final class HttpRequest {
    public final String method;
    public final String url;
    public final Map<String, String> headers;
    public final HttpBody body;

    /** Kind 3: the event's parts. */
    public String transportName;
    public Integer code;
    public EncodedPayload encodedPayload;
    public long eventMillis;
    public long uptimeMillis;
    public Map autoMetadata;
    /** Set by some senders; the event does not carry it. */
    public Object extra;
    /** The idle list's adapter, when this loads a group's idle list. */
    public Object listAdapter;

    public HttpRequest(int kind) {
        this(null, null, null, null);
    }

    public HttpRequest(String method, String url, Map<String, String> headers, HttpBody body) {
        this.method = method;
        this.url = url;
        this.headers = headers != null ? headers : new LinkedHashMap<String, String>();
        this.body = body;
    }

    public final HttpRequest setTransportName(String transportName) {
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        this.transportName = transportName;
        return this;
    }

    public final HttpRequest setEncodedPayload(EncodedPayload encodedPayload) {
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        this.encodedPayload = encodedPayload;
        return this;
    }

    public final HttpRequest addMetadata(String key, String value) {
        if (this.autoMetadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        this.autoMetadata.put(key, value);
        return this;
    }

    /** The event; transport name, payload and metadata must have been set. */
    public final EventInternal build() {
        String missing = "";
        if (this.transportName == null) {
            missing += " transportName";
        }
        if (this.encodedPayload == null) {
            missing += " encodedPayload";
        }
        if (this.autoMetadata == null) {
            missing += " autoMetadata";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new EventInternal(this.transportName, this.code, this.encodedPayload, this.eventMillis, this.uptimeMillis, this.autoMetadata);
    }
}
