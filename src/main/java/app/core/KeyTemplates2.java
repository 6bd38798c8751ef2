/*
 * Builds shared key-handling objects once, when the class loads. A single type URL string is
 * converted by GcmConstants.toBytes, and the same bytes back both the key manager entry and the
 * key reader.
 */
package app.core;

public abstract class KeyTemplates2 {

    public static final PrimitiveSet2 keyReader;
    public static final KeyManagerEntry aesGcmKeyFactory;
    public static final TypePair aesGcmKeyManager;
    public static final KeyTypeManager keyManager;

    static {
        ByteData typeUrlBytes = GcmConstants.toBytes("type.googleapis.com/google.crypto.tink.AesGcmKey");
        aesGcmKeyManager = new TypePair(AesGcmParams.class);
        aesGcmKeyFactory = new KeyManagerEntry(typeUrlBytes);
        keyManager = new KeyTypeManager(AesGcmKeyValue.class);
        DispatchTask parseTask = new DispatchTask(29);
        keyReader = new PrimitiveSet2(parseTask, typeUrlBytes);
    }
}
