package app.core;

/**
 * The parameters of an AES-GCM key: key, IV and tag sizes in bytes and the output prefix.
 */
public final class AesAeadParameters {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final OutputPrefixType variant;

    public AesAeadParameters(int keySize, int ivSize, int tagSize, OutputPrefixType variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
