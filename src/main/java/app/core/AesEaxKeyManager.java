package app.core;

/**
 * An AES-EAX key; the key registries name the type by this class.
 */
public final class AesEaxKeyManager {
}
