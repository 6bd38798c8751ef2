package app.core;

/**
 * How an XChaCha20-Poly1305 key marks its ciphertexts: with a Tink prefix, a legacy (crunchy)
 * prefix, or none.
 */
public enum XChaChaVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
