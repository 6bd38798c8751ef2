package app.core;

import java.security.InvalidAlgorithmParameterException;

/**
 * Checks key sizes before a key is built.
 */
public final class KeySizeValidator {
    private KeySizeValidator() {
    }

    /**
     * Only 128-bit and 256-bit AES keys are taken.
     */
    public static void validateAesKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            throw new InvalidAlgorithmParameterException(String.format("invalid key size %d; only 128-bit and 256-bit AES keys are supported", sizeInBytes));
        }
    }
}
