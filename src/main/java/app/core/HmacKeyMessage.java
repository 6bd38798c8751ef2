/*
 * A protobuf-lite message with three fields: an int version, a nested HmacParams and the key
 * bytes. dynamicMethod answers the runtime's requests for field layout, new instances, builders
 * and the shared default instance. parseFrom decodes bytes against that default instance.
 */
package app.core;

/**
 * The serialized form of an HMAC key: its version, parameters and key bytes.
 */
public final class HmacKeyMessage extends Channel {
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Shared empty message; the static block registers it with the runtime by class.
     */
    private static final HmacKeyMessage DEFAULT_INSTANCE = new HmacKeyMessage();
    private int version_;
    private HmacParams params_;
    /**
     * Starts as the empty byte string, so getKeyValue never returns null.
     */
    private ByteString2 keyValue_ = ByteString2.EMPTY;

    static {
        registerDefaultInstance(HmacKeyMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg method) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                // The field names must match the declared fields in order: version_, params_,
                // keyValue_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case NEW_MUTABLE_INSTANCE:
                return new HmacKeyMessage();
            case NEW_BUILDER:
                return new DispatcherWrapper();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static HmacKeyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HmacKeyMessage parseFrom(ByteString2 data, ExtensionRegistry registry) throws InvalidProtocolBufferException2 {
        // The cast holds because parsing is driven by DEFAULT_INSTANCE, which is of this class.
        return (HmacKeyMessage) Channel.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public final int getVersion() {
        return version_;
    }

    public final HmacParams getParams() {
        // An unset params field gives HmacParams' default instance rather than null.
        return params_ == null ? HmacParams.getDefaultInstance() : params_;
    }

    public final ByteString2 getKeyValue() {
        return keyValue_;
    }
}
