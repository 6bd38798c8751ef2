package app.core;

/**
 * How the output of an AES key is prefixed: with the key id (TINK), the legacy way (CRUNCHY) or
 * not at all (NO_PREFIX, the default).
 */
public final class KeyVariant {
    public static final KeyVariant TINK = new KeyVariant("TINK");
    public static final KeyVariant CRUNCHY = new KeyVariant("CRUNCHY");
    public static final KeyVariant NO_PREFIX = new KeyVariant("NO_PREFIX");
    public static final KeyVariant DEFAULT = NO_PREFIX;

    public final String name;

    private KeyVariant(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
