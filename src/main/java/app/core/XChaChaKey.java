package app.core;

import java.security.GeneralSecurityException;

/**
 * A XChaCha20Poly1305 key: its variant, 32 key bytes, output prefix and the key id that prefix needs (null
 * when it has none).
 */
public final class XChaChaKey extends AppUtils2 {
    public final XChaChaVariant variant;
    public final CallbackDispatcher keyBytes;
    public final ByteData outputPrefix;
    public final Integer idRequirement;

    private XChaChaKey(XChaChaVariant variant, CallbackDispatcher keyBytes, ByteData outputPrefix, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    public static XChaChaKey create(XChaChaVariant variant, CallbackDispatcher keyBytes, Integer idRequirement) throws GeneralSecurityException {
        if (keyBytes.size2() != 32) {
            throw new GeneralSecurityException("XChaCha20Poly1305 key must be constructed with key of length 32 bytes, not " + keyBytes.size2());
        }
        return new XChaChaKey(variant, keyBytes, CryptoConstants.outputPrefix(variant, idRequirement), idRequirement);
    }
}
