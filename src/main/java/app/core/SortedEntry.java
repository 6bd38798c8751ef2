/*
 * Entries compare by key alone, so sorting them orders them by key. equals and hashCode instead
 * follow the Map.Entry rule over both key and value. An entry can therefore equal an entry of any
 * other map type with the same pair.
 */
package app.core;

import java.util.Map;

/**
 * An entry of a sorted array map, ordered by its key; setting its value checks that the map may
 * still change.
 */
public final class SortedEntry implements Map.Entry, Comparable<SortedEntry> {
    public final SortedArrayMap map;
    public final Comparable key;
    public Object value;

    public SortedEntry(SortedArrayMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object newValue) {
        // The check runs before the value is replaced.
        map.checkMutable();
        Object old = value;
        value = newValue;
        return old;
    }

    @Override
    public final int compareTo(SortedEntry other) {
        // Unlike equals and hashCode, this needs a non-null key. Two entries with the same key and
        // different values compare as 0 but are not equal.
        return key.compareTo(other.key);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) o;
        return equal(key, other.getKey()) && equal(value, other.getValue());
    }

    @Override
    public final int hashCode() {
        // XOR of the key and value hashes, as Map.Entry defines it; a null on either side hashes
        // as 0.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
