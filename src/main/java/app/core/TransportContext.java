/*
 * Value object naming where events go. The builder method returns a TransportContextBuilder with
 * Priority.DEFAULT already set, so only the backend name must be supplied before build.
 */
package app.core;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

/**
 * Where events go: the backend's name, the priority they are sent with, and the backend's extras.
 * Two contexts are equal when all three are.
 */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder();
        builder.setPriority(Priority.DEFAULT);
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext that = (TransportContext) o;
        // Extras are compared by content, and two null arrays count as equal. The backend name and
        // priority are dereferenced, which relies on the builder having rejected null for both.
        return backendName.equals(that.backendName) && Arrays.equals(extras, that.extras) && priority.equals(that.priority);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in with XOR and the 1000003 multiplier, and extras use
        // Arrays.hashCode, so contexts that are equal always hash alike.
        return ((backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        // Extras are left out of this text.
        return "TransportContext(" + backendName + ", " + priority + ")";
    }
}
