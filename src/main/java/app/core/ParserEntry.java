package app.core;

/**
 * A key parser's registration: the serialization class it reads and the type URL it answers to.
 */
public final class ParserEntry {
    public final Class serializationClass;
    public final ByteData objectIdentifier;

    public ParserEntry(Class serializationClass, ByteData objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }
}
