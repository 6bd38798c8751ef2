/*
 * Message with a version, key bytes and nested key params, stored as field numbers 1, 2 and 3.
 * dynamicMethod dispatches on the ordinal of its argument: ordinal 2 returns message info naming
 * the fields in field-number order, ordinals 3 to 5 return a new instance, a new builder and the
 * shared default, and ordinal 6 returns a parser created once. The static setters write fields
 * directly, so values are checked only where getClass is called.
 */
package app.core;

/**
 * Field names are looked up by name through the message info, so they keep their trailing underscores.
 */
public final class VersionedParams extends Channel {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedParams DEFAULT_INSTANCE;
    /**
     * Volatile so another thread never sees a half-built parser. The second read inside the lock
     * stops two threads from both creating one.
     */
    private static volatile MessageParser PARSER;
    private ByteString2 keyValue_ = ByteString2.EMPTY;
    private KeyParams params_;
    private int version_;

    static {
        VersionedParams defaultInstance = new VersionedParams();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance is built and registered with Channel under this class when the
        // class loads, before any builder or parse call.
        Channel.registerDefaultInstance(VersionedParams.class, defaultInstance);
    }

    public static MessageBuilder newBuilder() {
        return ((MessageBuilder) DEFAULT_INSTANCE.createBuilder());
    }

    public static void setKeyValue(VersionedParams instance, ByteStringValue value) {
        // Calling getClass throws NullPointerException for a null instance before the field is
        // written.
        instance.getClass();
        instance.keyValue_ = value;
    }

    public static void setParams(VersionedParams instance, KeyParams value) {
        instance.getClass();
        // The value gets the same null check, so params_ is never set to null here.
        value.getClass();
        instance.params_ = value;
    }

    @Override
    public Object dynamicMethod(MethodToInvokeArg method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, "", new Object[] { "version_", "keyValue_", "params_" });
            case 3:
                return new VersionedParams();
            case 4:
                return new MessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static VersionedParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(VersionedParams instance) {
        // Zero is also the initial value of the int field, so a cleared version cannot be told
        // apart from one never set.
        instance.version_ = 0;
    }

    public final KeyParams getParams() {
        KeyParams value = params_;
        // Never returns null: an unset params field reads as the KeyParams default instance.
        return (value == null ? KeyParams.getDefaultInstance() : value);
    }

    public static VersionedParams parseFrom(ByteString2 inputCommon, ExtensionRegistry registry)
            throws InvalidProtocolBufferException2 {
        // Parses using the default instance as the prototype. Malformed input surfaces as
        // InvalidProtocolBufferException2.
        return (VersionedParams) Channel.parseMessage(DEFAULT_INSTANCE, inputCommon, registry);
    }

    public final int getVersion() {
        return version_;
    }

    public final ByteString2 getKeyValue() {
        return keyValue_;
    }
}
