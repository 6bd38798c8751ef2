/*
 * A value key pairing a key class with a serialization class, so a serializer can be found in a
 * hash map by both. Two indexes are equal only when both of their classes are equal.
 */
package app.core;

import java.util.Objects;

/**
 * Where a serializer is registered: the class it writes and the serialization class it writes to.
 */
public final class SerializerIndex {
    public final Class keyClass;
    public final Class serializationClass;

    public SerializerIndex(Class keyClass, Class serializationClass) {
        this.keyClass = keyClass;
        this.serializationClass = serializationClass;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SerializerIndex)) {
            return false;
        }
        SerializerIndex that = (SerializerIndex) other;
        return keyClass.equals(that.keyClass) && serializationClass.equals(that.serializationClass);
    }

    @Override
    public final int hashCode() {
        // It hashes the same two fields that equals compares, so equal indexes fall in the same
        // hash bucket.
        return Objects.hash(keyClass, serializationClass);
    }

    @Override
    public final String toString() {
        // Simple names are used, so same-named classes from different packages print alike.
        return keyClass.getSimpleName() + " with serialization type: " + serializationClass.getSimpleName();
    }
}
