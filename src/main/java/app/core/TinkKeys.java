/*
 * Builds, at class load, the static HMAC key helpers, which share one type URL. It also converts
 * hash-type and output-prefix enums to their Tink counterparts and throws GeneralSecurityException
 * for any value that has no mapping.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Helpful methods related to Tink proto keys.
 */
public abstract class TinkKeys {

    public static final TypePair hmacKeyManager;
    public static final KeyManagerEntry hmacKeyFormatWrapper;
    public static final KeyTypeManager hmacKeyTypeManager;
    public static final PrimitiveSet2 hmacPrimitiveSet;

    static {
        // One byte form of the type URL is shared by the format wrapper and the primitive set.
        ByteData typeUrl = GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.HmacKey");
        hmacKeyManager = new TypePair(HmacKeyProto.class);
        hmacKeyFormatWrapper = new KeyManagerEntry(typeUrl);
        hmacKeyTypeManager = new KeyTypeManager(HmacKeyFormat.class);
        hmacPrimitiveSet = new PrimitiveSet2(new DispatchFactory(21), typeUrl);
    }

    /**
     * Returns the associated hash type given a {@code HashType} proto.
     */
    public static DigestAlgorithm toTinkHashType(HashType hashType)
            throws GeneralSecurityException {
        // Matches on enum position rather than on constant, so reordering HashType would change
        // the mapping. Position 0 and any position above 5 throw.
        switch (hashType.ordinal()) {
            case 1:
                return DigestAlgorithm.SHA1;
            case 2:
                return DigestAlgorithm.SHA224;
            case 3:
                return DigestAlgorithm.SHA256;
            case 4:
                return DigestAlgorithm.SHA384;
            case 5:
                return DigestAlgorithm.SHA512;
            default:
                throw new GeneralSecurityException("Unable to parse HashType: " + hashType.getCode());
        }
    }

    /**
     * Returns the associated key prefix given an {@code OutputPrefixType} proto.
     */
    public static KeyPrefix toTinkOutputPrefixType(ErrorHandler outputPrefixType)
            throws GeneralSecurityException {
        // Also matches by position; position 0 or any position above 4 throws, and the message
        // reports the proto number.
        switch (outputPrefixType.ordinal()) {
            case 1:
                return KeyPrefix.TINK;
            case 2:
                return KeyPrefix.LEGACY;
            case 3:
                return KeyPrefix.NO_PREFIX;
            case 4:
                return KeyPrefix.CRUNCHY;
            default:
                throw new GeneralSecurityException(
                        "Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
