package app.core;

import java.security.GeneralSecurityException;

/**
 * A ChaCha20Poly1305 key: its variant, 32 key bytes, output prefix and the key id that prefix needs (null
 * when it has none).
 */
public final class ChaChaKey extends AppUtils2 {
    public final ChaChaVariant variant;
    public final CallbackDispatcher keyBytes;
    public final ByteData outputPrefix;
    public final Integer idRequirement;

    private ChaChaKey(ChaChaVariant variant, CallbackDispatcher keyBytes, ByteData outputPrefix, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    public static ChaChaKey create(ChaChaVariant variant, CallbackDispatcher keyBytes, Integer idRequirement) throws GeneralSecurityException {
        if (keyBytes.size2() != 32) {
            throw new GeneralSecurityException("ChaCha20Poly1305 key must be constructed with key of length 32 bytes, not " + keyBytes.size2());
        }
        return new ChaChaKey(variant, keyBytes, CryptoConstants.outputPrefix(variant, idRequirement), idRequirement);
    }
}
