package app.core;

/**
 * The output prefix of keys that add none.
 */
public final class CryptoConstants {
    public static final byte[] EMPTY_PREFIX = new byte[0];

    private CryptoConstants() {
    }
}
