/*
 * Pairs a raw class with its serialization class so the two work together as one value-based key.
 */
package app.core;

import java.util.Objects;

public final class ClassPair {
    public final Class rawType;
    public final Class serializationType;

    public ClassPair(Class rawType, Class serializationType) {
        this.rawType = rawType;
        this.serializationType = serializationType;
    }

    /**
     * Equal only to another ClassPair whose two classes both compare equal; hashCode hashes the
     * same two fields, so equal pairs hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        boolean isPair = other instanceof ClassPair;
        boolean result = false;
        if (!isPair) {
            return false;
        } else {
            ClassPair pair = (ClassPair)other;
            if (pair.rawType.equals(this.rawType) && pair.serializationType.equals(this.serializationType)) {
                result = true;
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.rawType, this.serializationType);
    }

    /**
     * For String and Integer the result is "String with serialization type: Integer".
     */
    @Override
    public final String toString() {
        String name = this.rawType.getSimpleName();
        return name + " with serialization type: " + this.serializationType.getSimpleName();
    }
}
