package app.core;

/**
 * How the output of an AES-EAX key is prefixed: with the key id (TINK), the legacy way (CRUNCHY)
 * or not at all.
 */
public final class EaxPrefixType {
    public static final EaxPrefixType tinkPrefix = new EaxPrefixType("TINK");
    public static final EaxPrefixType crunchyPrefix = new EaxPrefixType("CRUNCHY");
    public static final EaxPrefixType noPrefix = new EaxPrefixType("NO_PREFIX");

    public final String name;

    private EaxPrefixType(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
