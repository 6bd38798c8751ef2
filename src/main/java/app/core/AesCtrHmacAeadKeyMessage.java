/*
 * A protobuf-lite style message. The default instance is registered when the class loads, and
 * dynamicMethod answers the runtime's requests for message info, a new instance, a builder or the
 * default. parseFrom fills a message from bytes through Channel.parseMessage. An absent sub-key
 * reads back as that type's default instance, never as null.
 */
package app.core;

/**
 * The serialized form of an AES-CTR-HMAC AEAD key: its version, AES-CTR key and HMAC key.
 */
public final class AesCtrHmacAeadKeyMessage extends Channel {
    /**
     * The wire field numbers for version, the AES-CTR key and the HMAC key.
     */
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int AES_CTR_KEY_FIELD_NUMBER = 2;
    public static final int HMAC_KEY_FIELD_NUMBER = 3;
    private static final AesCtrHmacAeadKeyMessage DEFAULT_INSTANCE = new AesCtrHmacAeadKeyMessage();
    private int version_;
    private AesCtrKeyMessage aesCtrKey_;
    private HmacKeyMessage hmacKey_;

    static {
        registerDefaultInstance(AesCtrHmacAeadKeyMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg method) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                // The runtime finds the fields through these strings, so they must spell the Java
                // field names exactly.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "aesCtrKey_", "hmacKey_"});
            case NEW_MUTABLE_INSTANCE:
                return new AesCtrHmacAeadKeyMessage();
            case NEW_BUILDER:
                return new ConfigEntity();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static AesCtrHmacAeadKeyMessage parseFrom(ByteString2 data, ExtensionRegistry registry) throws InvalidProtocolBufferException2 {
        return (AesCtrHmacAeadKeyMessage) Channel.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public final int getVersion() {
        return version_;
    }

    public final AesCtrKeyMessage getAesCtrKey() {
        // An unset AES key reads as the shared default, whose version is 0 and whose key value is
        // empty.
        return aesCtrKey_ == null ? AesCtrKeyMessage.getDefaultInstance() : aesCtrKey_;
    }

    public final HmacKeyMessage getHmacKey() {
        return hmacKey_ == null ? HmacKeyMessage.getDefaultInstance() : hmacKey_;
    }
}
