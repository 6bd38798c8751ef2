/*
 * A hash-map key that pairs the key class with the primitive class, so two keys made from the same
 * pair are equal.
 */
package app.core;

import java.util.Objects;

/**
 * Names a primitive constructor by the key class it takes and the primitive class it makes.
 */
public final class PrimitiveKey {
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveKey(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public final boolean equals(Object other) {
        // Both classes must match. A null class in this key's own fields throws
        // NullPointerException.
        return other instanceof PrimitiveKey && keyClass.equals(((PrimitiveKey) other).keyClass)
                && primitiveClass.equals(((PrimitiveKey) other).primitiveClass);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public final String toString() {
        return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
    }
}
