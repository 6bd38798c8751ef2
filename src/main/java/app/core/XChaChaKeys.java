package app.core;

/**
 * How XChaCha20-Poly1305 parameters and keys are serialized and parsed; the parameters are the
 * variant, and DispatchFactory of kind 11 parses keys.
 */
public final class XChaChaKeys {
    public static final TypePair xchachaKeyManager = new TypePair(XChaChaVariant.class);
    public static final KeyManagerEntry parametersParser = new KeyManagerEntry(GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key"));
    public static final KeyTypeManager keySerializer = new KeyTypeManager(XChaChaKey.class);
    public static final PrimitiveSet2 keyParser = new PrimitiveSet2(new DispatchFactory(11), GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key"));

    private XChaChaKeys() {
    }
}
