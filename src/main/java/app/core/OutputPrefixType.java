package app.core;

/**
 * How the output of an AES-GCM key is prefixed: with the key id (TINK), the legacy way (CRUNCHY)
 * or not at all.
 */
public final class OutputPrefixType {
    public static final OutputPrefixType tinkPrefix = new OutputPrefixType("TINK");
    public static final OutputPrefixType crunchyPrefix = new OutputPrefixType("CRUNCHY");
    public static final OutputPrefixType noPrefix = new OutputPrefixType("NO_PREFIX");

    public final String name;

    private OutputPrefixType(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
