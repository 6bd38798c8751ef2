/*
 * Follows the same message pattern as the other key messages here: a registered default,
 * dynamicMethod for the runtime, and parse through Channel.parseMessage. Its getters return
 * defaults rather than null for unset fields.
 */
package app.core;

/**
 * The serialized form of an AES-EAX key: its version, parameters and key bytes.
 */
public final class AesEaxKeyProto extends Channel {
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static final AesEaxKeyProto DEFAULT_INSTANCE = new AesEaxKeyProto();
    private int version_;
    private AesEaxParams params_;
    /**
     * Starts as the empty byte string, so an unset key value reads as size 0.
     */
    private ByteString2 keyValue_ = ByteString2.EMPTY;

    static {
        registerDefaultInstance(AesEaxKeyProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg method) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                // The runtime finds the fields through these strings, so they must spell the field
                // names exactly.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case NEW_MUTABLE_INSTANCE:
                return new AesEaxKeyProto();
            case NEW_BUILDER:
                return new SlotZeroHolder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Fills a new message from the bytes; malformed input throws InvalidProtocolBufferException2,
     * which callers must handle.
     */
    public static AesEaxKeyProto parse(ByteString2 data, ExtensionRegistry registry) throws InvalidProtocolBufferException2 {
        return (AesEaxKeyProto) Channel.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public final int getVersion() {
        return version_;
    }

    public final AesEaxParams getParams() {
        // An unset params field reads as the shared default, whose IV size is 0.
        return params_ == null ? AesEaxParams.getDefaultInstance() : params_;
    }

    public final ByteString2 getKeyValue() {
        return keyValue_;
    }
}
