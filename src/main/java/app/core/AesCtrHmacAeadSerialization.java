/*
 * Static holders that tie the AES-CTR-HMAC parameters and key classes to the type URL they are
 * serialized under. The private constructor keeps the class from being instantiated.
 */
package app.core;

/**
 * How AES-CTR-HMAC AEAD parameters and keys are serialized and parsed.
 */
public final class AesCtrHmacAeadSerialization {
    public static final TypePair PARAMETERS_SERIALIZER = new TypePair(AesCtrHmacAeadParameters.class);
    public static final KeyManagerEntry PARAMETERS_PARSER = new KeyManagerEntry(GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey"));
    public static final KeyTypeManager KEY_SERIALIZER = new KeyTypeManager(AesCtrHmacAeadKey.class);
    /**
     * The key parser is an AesCtrHmacAeadKeyParser bound to the same type URL string that the
     * parser itself checks.
     */
    public static final PrimitiveSet2 KEY_PARSER = new PrimitiveSet2(new AesCtrHmacAeadKeyParser(), GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey"));

    private AesCtrHmacAeadSerialization() {
    }
}
