/*
 * Builds the AesCmacKey registration objects once at class load. They are a key-manager pair, a
 * template entry, a key-type manager and a serializer, and the last two entries share one byte
 * form of the type URL. parseOutputPrefix converts an output-prefix enum into the matching
 * KeyPrefix.
 */
package app.core;

import java.security.GeneralSecurityException;

public abstract class KeyTemplates {
    public static final TypePair cmacKeyManager;
    public static final KeyManagerEntry cmacKeyTemplate;
    public static final KeyTypeManager aesCmacTemplate;
    public static final PrimitiveSet2 aesCmacSerializer;

    static {
        // The type URL is converted to bytes once and reused by both cmacKeyTemplate and
        // aesCmacSerializer.
        ByteData typeUrl = GcmConstants.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.AesCmacKey");
        cmacKeyManager = new TypePair(AesCmacKeyManager.class);
        cmacKeyTemplate = new KeyManagerEntry(typeUrl);
        aesCmacTemplate = new KeyTypeManager(AesCmacKeyType.class);
        DispatchFactory factory = new DispatchFactory(16);
        aesCmacSerializer = new PrimitiveSet2(factory, typeUrl);
    }

    public static KeyPrefix parseOutputPrefix(ErrorHandler errorHandler) throws GeneralSecurityException {
        // Ordinals map as follows: 1 to TINK, 2 to LEGACY, 3 to NO_PREFIX and 4 to CRUNCHY.
        // Ordinal 0 and any other value throw, and the message reports the enum's number.
        int ordinal = errorHandler.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        return KeyPrefix.CRUNCHY;
                    }
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + errorHandler.getNumber());
                }
                return KeyPrefix.NO_PREFIX;
            }
            return KeyPrefix.LEGACY;
        }
        return KeyPrefix.TINK;
    }
}
