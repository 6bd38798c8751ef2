/*
 * Collects the fields of a TransportContext. Both setters throw NullPointerException on null at
 * once, and build checks again for a backend name or priority never set.
 */
package app.core;

import com.google.android.datatransport.Priority;

/**
 * Builds a transport context; the backend name and the priority must be set.
 */
public final class TransportContextBuilder {
    public String backendName;
    /**
     * Extras has no setter and can be set only through this public field; it may stay null.
     */
    public byte[] extras;
    public Priority priority;

    public final TransportContextBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public final TransportContextBuilder setPriority(Priority priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
        return this;
    }

    public final TransportContext build() {
        if (backendName == null || priority == null) {
            // The message names each missing field, with a leading space before each name.
            throw new IllegalStateException("Missing required properties: " + (backendName == null ? " backendName" : "") + (priority == null ? " priority" : ""));
        }
        return new TransportContext(backendName, extras, priority);
    }
}
