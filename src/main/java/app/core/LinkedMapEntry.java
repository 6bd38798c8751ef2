/*
 * Immutable key/value pair with links to its previous and next neighbours, exposed as a Map.Entry;
 * setValue always throws UnsupportedOperationException.
 */
package app.core;

import java.util.Map;

public final class LinkedMapEntry implements Map.Entry {
    public final Object key;
    public LinkedMapEntry next;
    public LinkedMapEntry previous;
    public final Object value;

    public LinkedMapEntry(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    /**
     * Equality holds only against another LinkedMapEntry and compares both key and value through
     * equals. A null key or value makes this method, like hashCode, throw NullPointerException.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMapEntry)) {
            return false;
        }
        LinkedMapEntry mVar = (LinkedMapEntry) obj;
        Object obj2 = mVar.key;
        Object obj3 = this.key;
        if (obj3.equals(obj2) && this.value.equals(mVar.value)) {
            return true;
        }
        return false;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    /**
     * XOR of the key and value hashes, the combination Map.Entry specifies.
     */
    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
