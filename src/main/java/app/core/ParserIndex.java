/*
 * A value key for a parser's registration: two indexes are equal only when both the serialization
 * class and the type URL are equal, and the hash mixes the same two fields, so equal indexes
 * always hash alike.
 */
package app.core;

import java.util.Objects;

/**
 * Where a parser is registered: its serialization class and type URL.
 */
public final class ParserIndex {
    public final Class serializationClass;
    public final ByteData objectIdentifier;

    public ParserIndex(Class serializationClass, ByteData objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof is false for null, so null and any other type give false here.
        if (!(other instanceof ParserIndex)) {
            return false;
        }
        ParserIndex that = (ParserIndex) other;
        return serializationClass.equals(that.serializationClass) && objectIdentifier.equals(that.objectIdentifier);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(serializationClass, objectIdentifier);
    }

    @Override
    public final String toString() {
        return serializationClass.getSimpleName() + ", object identifier: " + objectIdentifier;
    }
}
