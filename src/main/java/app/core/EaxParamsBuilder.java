/*
 * Gathers an AES-EAX key's key size, IV size, tag size and prefix variant in public fields that
 * callers set directly, then build turns them into AesEaxParameters.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Collects the parameters of an AES-EAX key; build checks that all are set.
 */
public final class EaxParamsBuilder {
    public Integer keySize;
    public Integer ivSize;
    public Integer tagSize;
    public EaxPrefixType variant;

    /**
     * The checks run in the order key size, IV size, tag size, variant, so only the first field
     * still null is named in the exception.
     */
    public final AesEaxParameters build() throws GeneralSecurityException {
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (ivSize == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        if (tagSize == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        if (variant == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return new AesEaxParameters(keySize, ivSize, tagSize, variant);
    }
}
