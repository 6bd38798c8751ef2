/*
 * Gathers a key size and variant through public fields; build checks both are set, then that the
 * size is 16 or 32 bytes, before making AesGcmSivParameters.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

/**
 * Collects the parameters of an AES-GCM-SIV key; build checks them.
 */
public final class AesGcmSivParamsBuilder {
    public Integer keySize;
    public AesGcmSivVariant variant;

    public AesGcmSivParamsBuilder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public final AesGcmSivParameters build() throws GeneralSecurityException {
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (variant == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        // keySize is known non-null here; 24, for example, fails with
        // InvalidAlgorithmParameterException, a GeneralSecurityException subclass.
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize));
        }
        return new AesGcmSivParameters(keySize, variant);
    }
}
