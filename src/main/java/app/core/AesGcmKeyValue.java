package app.core;

/**
 * An AES-GCM key; the key registries name the type by this class.
 */
public final class AesGcmKeyValue {
}
