package app.core;

import androidx.collection.SimpleArrayMap;

/**
 * An array-backed map that can also find the index of a value.
 */
public final class CompactArrayMap extends SimpleArrayMap {
    /** The index of the first entry holding an equal value, or -1. */
    public int indexOfValue(Object value) {
        for (int i = 0, size = size(); i < size; i++) {
            Object current = valueAt(i);
            if (value == null ? current == null : value.equals(current)) {
                return i;
            }
        }
        return -1;
    }
}
