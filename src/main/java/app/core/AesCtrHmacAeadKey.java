/*
 * Holds an AES-CTR-HMAC key whose two key lengths have been checked against its parameters. The
 * constructor is private, so create is the only way to build one. create also derives the output
 * prefix from the parameters' variant and the id requirement, and stores it.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * An AES-CTR-HMAC AEAD key: its parameters, AES and HMAC key bytes, output prefix and the key id
 * that prefix needs (null when it has none).
 */
public final class AesCtrHmacAeadKey extends AppUtils2 {
    public final AesCtrHmacAeadParameters parameters;
    public final CallbackDispatcher aesKeyBytes;
    public final CallbackDispatcher hmacKeyBytes;
    public final ByteData outputPrefix;
    public final Integer idRequirement;

    private AesCtrHmacAeadKey(AesCtrHmacAeadParameters parameters, CallbackDispatcher aesKeyBytes, CallbackDispatcher hmacKeyBytes, ByteData outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.aesKeyBytes = aesKeyBytes;
        this.hmacKeyBytes = hmacKeyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    public static AesCtrHmacAeadKey create(AesCtrHmacAeadParameters parameters, CallbackDispatcher aesKeyBytes, CallbackDispatcher hmacKeyBytes, Integer idRequirement) throws GeneralSecurityException {
        // Each key's length must equal the size the parameters were built with; for example,
        // parameters made for a 32-byte AES key reject 16 key bytes.
        if (aesKeyBytes.size2() != parameters.aesKeySizeBytes) {
            throw new GeneralSecurityException("AES key size mismatch");
        }
        if (hmacKeyBytes.size2() != parameters.hmacKeySizeBytes) {
            throw new GeneralSecurityException("HMAC key size mismatch");
        }
        // The prefix is computed once here and kept in the key, so later reads do not recompute
        // it.
        return new AesCtrHmacAeadKey(parameters, aesKeyBytes, hmacKeyBytes, CryptoConstants.outputPrefix(parameters.variant, idRequirement), idRequirement);
    }
}
