package app.core;

/**
 * The parameters of an HMAC key: key and tag sizes in bytes, output prefix and hash function.
 */
public final class HmacKeyProto extends BaseIntrinsics {
    public final Integer keySizeBytes;
    public final Integer tagSizeBytes;
    public final KeyPrefix variant;
    public final DigestAlgorithm hashType;

    public HmacKeyProto(Integer keySizeBytes, Integer tagSizeBytes, KeyPrefix variant, DigestAlgorithm hashType) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
        this.hashType = hashType;
    }
}
