/*
 * Turns a KeySerialization into an AesCtrHmacAeadKey. It checks the type URL, parses the protobuf
 * value, and requires version 0 on the outer key and both inner keys. It then maps the output
 * prefix type to a KeyPrefix. Finally it builds the parameters and the key through their
 * validating factories, so sizes are checked first against the allowed limits and then against the
 * actual key bytes.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Makes an AES-CTR-HMAC AEAD key of its serialized form (a KeySerialization).
 */
public final class AesCtrHmacAeadKeyParser implements KeyMaker {

    @Override
    public final AppUtils2 create(KeyProto serializedKey) throws GeneralSecurityException {
        KeySerialization serialization = (KeySerialization) serializedKey;
        // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException, so a
        // caller that catches only the latter will not catch it.
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
        }
        try {
            AesCtrHmacAeadKeyMessage key = AesCtrHmacAeadKeyMessage.parseFrom(serialization.value, ExtensionRegistry.getEmptyRegistry());
            AesCtrKeyMessage aesKey = key.getAesCtrKey();
            HmacKeyMessage hmacKey = key.getHmacKey();
            // Unset inner keys read as defaults with version 0 and pass this check. They then fail
            // in the parameters factory, because an empty key value gives an AES size of 0.
            if (key.getVersion() != 0 || aesKey.getVersion() != 0 || hmacKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            KeyPrefix variant;
            // This switches on the enum's ordinal, not its wire number. Ordinals 2 and 4 both map
            // to CRUNCHY, and any other ordinal, including 0, is rejected with its wire number in
            // the message.
            switch (serialization.outputPrefixType.ordinal()) {
                case 1:
                    variant = KeyPrefix.TINK;
                    break;
                case 2:
                case 4:
                    variant = KeyPrefix.CRUNCHY;
                    break;
                case 3:
                    variant = KeyPrefix.NO_PREFIX;
                    break;
                default:
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + serialization.outputPrefixType.getNumber());
            }
            // The key sizes are taken from the lengths of the key bytes; for example, a 32-byte
            // AES key value gives aesKeySizeBytes 32.
            AesCtrHmacAeadParameters parameters = AesCtrHmacAeadParameters.create(aesKey.getKeyValue().size(), hmacKey.getKeyValue().size(),
                    aesKey.getParams().getIvSize(), hmacKey.getParams().getTagSize(), TinkKeys.toTinkHashType(hmacKey.getParams().getHash()), variant);
            return AesCtrHmacAeadKey.create(parameters, CallbackDispatcher.fromBytes(aesKey.getKeyValue().toByteArray(), ReferenceType.INSTANCE),
                    CallbackDispatcher.fromBytes(hmacKey.getKeyValue().toByteArray(), ReferenceType.INSTANCE), serialization.idRequirement);
        } catch (InvalidProtocolBufferException2 e) {
            // Only protobuf parse failures are rewrapped here; a GeneralSecurityException thrown
            // inside the try passes through unchanged.
            throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
        }
    }
}
