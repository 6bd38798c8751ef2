/*
 * Holds one event as public final fields, with typed metadata reads, value equality and hashing
 * over all six fields, and a conversion into a mutable builder for making an altered copy.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Immutable event value holding the transport name, payload, timestamps and metadata.
 */
public final class EventInternal {

    public final String transportName;

    public final Integer code;

    public final EncodedPayload encodedPayload;

    public final long eventMillis;

    public final long uptimeMillis;

    public final Map autoMetadata;

    /**
     * Stores each argument as given, with no null checks or copying; equals and hashCode
     * dereference transportName, encodedPayload and autoMetadata, so only code may be null.
     */
    public EventInternal(String transportName, Integer code, EncodedPayload encodedPayload,
                          long eventMillis, long uptimeMillis, Map autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    public int getIntMetadata(String key) {
        String val = (String) autoMetadata.get(key);
        // A missing key or a null value yields 0. Otherwise the value is cast to String and parsed
        // as a decimal int, so "42" gives 42 and a non-numeric string throws
        // NumberFormatException.
        return val == null ? 0 : Integer.valueOf(val);
    }

    public String getStringMetadata(String key) {
        String val = (String) autoMetadata.get(key);
        // Missing keys and null values yield the empty string, so callers never receive null.
        return val == null ? "" : val;
    }

    public HttpRequest toBuilder() {
        HttpRequest builder = new HttpRequest(3);
        builder.setTransportName(transportName);
        builder.code = code;
        builder.setEncodedPayload(encodedPayload);
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        // Copies the metadata into a new HashMap so that edits made through the builder leave this
        // event's map unchanged.
        builder.autoMetadata = new HashMap(autoMetadata);
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EventInternal)) {
            return false;
        }
        EventInternal that = (EventInternal) other;
        return transportName.equals(that.transportName)
            && (code == null ? that.code == null : code.equals(that.code))
            && encodedPayload.equals(that.encodedPayload)
            && eventMillis == that.eventMillis
            && uptimeMillis == that.uptimeMillis
            && autoMetadata.equals(that.autoMetadata);
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, multiplying by 1000003 before each XOR, so
        // equal events hash equally and field order matters.
        int h = 1;
        h = h * 1000003 ^ transportName.hashCode();
        h = h * 1000003 ^ (code == null ? 0 : code.hashCode());
        h = h * 1000003 ^ encodedPayload.hashCode();
        // Folds the 64-bit value into 32 bits by XORing its high and low halves; for 0x100000002
        // the halves 1 and 2 give 3.
        h = h * 1000003 ^ (int) (eventMillis ^ (eventMillis >>> 32));
        h = h * 1000003 ^ (int) (uptimeMillis ^ (uptimeMillis >>> 32));
        h = h * 1000003 ^ autoMetadata.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "EventInternal{transportName=" + transportName
            + ", code=" + code
            + ", encodedPayload=" + encodedPayload
            + ", eventMillis=" + eventMillis
            + ", uptimeMillis=" + uptimeMillis
            + ", autoMetadata=" + autoMetadata + "}";
    }
}
