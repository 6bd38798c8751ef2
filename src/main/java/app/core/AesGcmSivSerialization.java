package app.core;

/**
 * How AES-GCM-SIV parameters and keys are serialized and parsed; DispatchFactory of kind 3 parses
 * keys.
 */
public final class AesGcmSivSerialization {
    public static final TypePair PARAMETERS_SERIALIZER = new TypePair(AesGcmSivParameters.class);
    public static final KeyManagerEntry PARAMETERS_PARSER = new KeyManagerEntry(GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.AesGcmSivKey"));
    public static final KeyTypeManager KEY_SERIALIZER = new KeyTypeManager(AesGcmSivKey.class);
    public static final PrimitiveSet2 KEY_PARSER = new PrimitiveSet2(new DispatchFactory(3), GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.AesGcmSivKey"));

    private AesGcmSivSerialization() {
    }
}
