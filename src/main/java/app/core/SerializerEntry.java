package app.core;

/**
 * A key serializer's registration: the key class it writes and the serialization class it writes
 * to.
 */
public final class SerializerEntry {
    public final Class rawType;
    public final Class serializationType;

    public SerializerEntry(Class rawType, Class serializationType) {
        this.rawType = rawType;
        this.serializationType = serializationType;
    }
}
