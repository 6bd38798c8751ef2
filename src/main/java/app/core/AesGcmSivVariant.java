package app.core;

/**
 * How an AES-GCM-SIV key marks its ciphertexts: with a Tink prefix, a legacy (crunchy) prefix, or
 * none.
 */
public enum AesGcmSivVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
