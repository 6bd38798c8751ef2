package app.core;

/**
 * How ChaCha20-Poly1305 parameters and keys are serialized and parsed; the parameters are the
 * variant, and DispatchFactory of kind 7 parses keys.
 */
public final class ChaChaKeys {
    public static final TypePair chachaKeyManager = new TypePair(ChaChaVariant.class);
    public static final KeyManagerEntry parametersParser = new KeyManagerEntry(GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key"));
    public static final KeyTypeManager keySerializer = new KeyTypeManager(ChaChaKey.class);
    public static final PrimitiveSet2 keyParser = new PrimitiveSet2(new DispatchFactory(7), GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key"));

    private ChaChaKeys() {
    }
}
