/*
 * Builds four shared static descriptors for the AES-EAX key type once, at class load. Two of them
 * are built from the same type URL bytes, and the other two wrap the key proto and key manager
 * classes.
 */
package app.core;

public abstract class AesEaxKeys {
    public static final TypePair HEAD;
    public static final KeyManagerEntry LEG;
    public static final KeyTypeManager OLD;
    public static final PrimitiveSet2 EAX;

    static {
        // The type URL is converted to bytes once and passed to both LEG and EAX, so the two refer
        // to the same key type.
        ByteData typeUrl = GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.AesEaxKey");
        HEAD = new TypePair(AesEaxKeyProto.class);
        LEG = new KeyManagerEntry(typeUrl);
        OLD = new KeyTypeManager(AesEaxKeyManager.class);
        DispatchTask latest = new DispatchTask(25);
        EAX = new PrimitiveSet2(latest, typeUrl);
    }
}
