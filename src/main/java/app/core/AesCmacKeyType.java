package app.core;

/**
 * An AES-CMAC key; the key registries name the type by this class.
 */
public final class AesCmacKeyType {
}
