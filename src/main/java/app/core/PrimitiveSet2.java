package app.core;

/**
 * A key parser: the function that builds keys of one type URL from their serialized form.
 */
public final class PrimitiveSet2 {
    public final KeyMaker parser;
    public final ByteData typeUrl;

    public PrimitiveSet2(KeyMaker parser, ByteData typeUrl) {
        this.parser = parser;
        this.typeUrl = typeUrl;
    }
}
