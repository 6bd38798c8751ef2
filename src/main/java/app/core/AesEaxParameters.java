package app.core;

/**
 * The parameters of an AES-EAX key: key, IV and tag sizes in bytes and the output prefix.
 */
public final class AesEaxParameters {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final EaxPrefixType variant;

    public AesEaxParameters(int keySize, int ivSize, int tagSize, EaxPrefixType variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }

    public final boolean hasIdRequirement() {
        return variant != EaxPrefixType.noPrefix;
    }
}
