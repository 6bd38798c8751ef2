/*
 * Message type with two int fields, version_ (field 1) and keySize_ (field 2), built on Channel.
 * dynamicMethod answers Channel's requests by ordinal, returning an initialized marker, message
 * info naming the two fields, a new instance, a SlotOneHolder builder, the shared default
 * instance, or the shared parser. parseFrom and newBuilder both work from the default instance.
 */
package app.core;

public final class KeyFormat2 extends Channel {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeyFormat2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int keySize_;
    private int version_;

    static {
        KeyFormat2 defaultInstance = new KeyFormat2();
        DEFAULT_INSTANCE = defaultInstance;
        Channel.registerDefaultInstance(KeyFormat2.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg methodToInvokeArg) {
        switch (methodToInvokeArg.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keySize_"});
            case 3:
                return new KeyFormat2();
            case 4:
                return new SlotOneHolder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and re-checked under the class lock, so concurrent first
                // calls publish a single parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat2.class) {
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

    public static KeyFormat2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static setter that writes keySize_ directly on the given instance.
     */
    public static void setKeySize(KeyFormat2 keyFormat, int keySize) {
        keyFormat.keySize_ = keySize;
    }

    public static SlotOneHolder newBuilder() {
        return (SlotOneHolder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormat2 parseFrom(ByteString2 bytes, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException2 {
        return (KeyFormat2) Channel.parseMessage(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public final int getKeySize() {
        return this.keySize_;
    }
}
