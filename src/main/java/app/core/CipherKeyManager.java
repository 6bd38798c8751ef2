package app.core;

/**
 * A key manager of the AEAD key types, told apart by kind; the registry keeps it under its kind.
 */
public final class CipherKeyManager {
    public final int kind;

    public CipherKeyManager(int kind) {
        this.kind = kind;
    }
}
