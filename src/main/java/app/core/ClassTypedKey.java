/*
 * Adds an integer type id to a TypedKey built from the class.
 */
package app.core;

public final class ClassTypedKey extends TypedKey {
    public final int typeId;

    public ClassTypedKey(int typeId, Class aClass) {
        super(aClass);
        this.typeId = typeId;
    }
}
