package app.core;

/**
 * The parameters of an AES key: key, IV and tag sizes in bytes and how its output is prefixed.
 */
public final class CipherParameters {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final KeyVariant variant;

    public CipherParameters(int keySize, int ivSize, int tagSize, KeyVariant variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
