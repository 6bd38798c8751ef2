/*
 * An immutable set of AES-CTR-HMAC sizes, hash and prefix. It can be built only through create,
 * which checks the AES key size, HMAC key size, IV size and tag size and throws before any
 * instance exists. The private constructor itself checks nothing.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

/**
 * The parameters of an AES-CTR-HMAC AEAD key: AES and HMAC key sizes, IV and tag sizes in bytes,
 * the HMAC hash and the output prefix.
 */
public final class AesCtrHmacAeadParameters extends BaseIntrinsics {
    public final int aesKeySizeBytes;
    public final int hmacKeySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final DigestAlgorithm hashType;
    public final KeyPrefix variant;

    private AesCtrHmacAeadParameters(int aesKeySizeBytes, int hmacKeySizeBytes, int ivSizeBytes, int tagSizeBytes, DigestAlgorithm hashType, KeyPrefix variant) {
        this.aesKeySizeBytes = aesKeySizeBytes;
        this.hmacKeySizeBytes = hmacKeySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.hashType = hashType;
        this.variant = variant;
    }

    public static AesCtrHmacAeadParameters create(int aesKeySizeBytes, int hmacKeySizeBytes, int ivSizeBytes, int tagSizeBytes, DigestAlgorithm hashType, KeyPrefix variant) throws GeneralSecurityException {
        // Only 16-, 24- or 32-byte AES keys pass; for example, 20 throws
        // InvalidAlgorithmParameterException.
        if (aesKeySizeBytes != 16 && aesKeySizeBytes != 24 && aesKeySizeBytes != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", aesKeySizeBytes));
        }
        if (hmacKeySizeBytes < 16) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", hmacKeySizeBytes));
        }
        // The IV range is inclusive: 12 and 16 pass, while 11 and 17 throw.
        if (ivSizeBytes < 12 || ivSizeBytes > 16) {
            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", ivSizeBytes));
        }
        // The upper tag limit is the hash's output length. Any hash other than the four named,
        // including null, falls through to 64.
        int maxTagSize = hashType == DigestAlgorithm.SHA1 ? 20 : hashType == DigestAlgorithm.SHA224 ? 28
                : hashType == DigestAlgorithm.SHA256 ? 32 : hashType == DigestAlgorithm.SHA384 ? 48 : 64;
        // Example: with SHA256 the limit is 32, so tags of 10 through 32 pass and 33 throws. These
        // two checks throw plain GeneralSecurityException, unlike the key-size checks above.
        if (tagSizeBytes < 10 || tagSizeBytes > maxTagSize) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be between 10 and %d bytes for %s", tagSizeBytes, maxTagSize, hashType));
        }
        return new AesCtrHmacAeadParameters(aesKeySizeBytes, hmacKeySizeBytes, ivSizeBytes, tagSizeBytes, hashType, variant);
    }
}
