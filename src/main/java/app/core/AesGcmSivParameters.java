/*
 * Value object pairing a key size in bytes with an AesGcmSivVariant. The constructor stores both
 * as given, with no checks. equals and hashCode use exactly these two fields, so equal instances
 * hash alike, and toString prints both.
 */
package app.core;

import java.util.Objects;

public final class AesGcmSivParameters extends BaseIntrinsics {
    public final int keySizeBytes;
    public final AesGcmSivVariant variant;

    public AesGcmSivParameters(int keySizeBytes, AesGcmSivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public final boolean equals(Object object) {
        if ((object instanceof AesGcmSivParameters)) {
            AesGcmSivParameters aesGcmSivParameters = (AesGcmSivParameters) object;
            // variant is compared with ==, so two objects are equal only when they hold the same
            // variant instance (for an enum, the same constant).
            if (aesGcmSivParameters.keySizeBytes == this.keySizeBytes && aesGcmSivParameters.variant == this.variant) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.keySizeBytes, this.variant);
    }

    @Override
    public final String toString() {
        // Example: a variant printing as X with key size 32 gives "AesGcmSiv Parameters (variant:
        // X, 32-byte key)".
        StringBuilder stringBuilder = new StringBuilder("AesGcmSiv Parameters (variant: ").append(this.variant);
        stringBuilder.append(", ");
        stringBuilder.append(this.keySizeBytes);
        stringBuilder.append("-byte key)");
        return stringBuilder.toString();
    }

}
