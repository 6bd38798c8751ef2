package app.core;

/**
 * The parameters of an AES-CMAC key; the key registries name the type by this class.
 */
public final class AesCmacKeyManager {
}
