package app.core;

/**
 * The parameters of an AES-GCM key; the key registries name the type by this class.
 */
public final class AesGcmParams {
}
