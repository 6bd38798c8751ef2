package app.core;

import java.util.Collections;
import java.util.Map;

/**
 * The annotations of a keyset, by name; a keyset with any is reported to the monitoring client.
 */
public final class KeysetAnnotations {
    public static final KeysetAnnotations EMPTY = new KeysetAnnotations(Collections.emptyMap());
    public final Map<String, String> entries;

    public KeysetAnnotations(Map<String, String> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof KeysetAnnotations && entries.equals(((KeysetAnnotations) obj).entries);
    }

    @Override
    public final int hashCode() {
        return entries.hashCode();
    }

    @Override
    public final String toString() {
        return entries.toString();
    }
}
