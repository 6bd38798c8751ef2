package app.core;

/**
 * Registers how keys of one class are written in serialized form: the key class and the form
 * they are written to.
 */
public final class KeyTypeManager {
    public final Class keyClass;
    public final Class serializationClass;

    public KeyTypeManager(Class keyClass) {
        this.keyClass = keyClass;
        this.serializationClass = KeySerialization.class;
    }
}
