package app.core;

/**
 * How a ChaCha20-Poly1305 key marks its ciphertexts: with a Tink prefix, a legacy (crunchy)
 * prefix, or none.
 */
public enum ChaChaVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
