/*
 * Holds an integer version (field 1) and a byte-string key value (field 3) and plugs into the
 * Channel message machinery. One default instance is built and registered with Channel when the
 * class loads, and newBuilder and parseFrom both start from it. dynamicMethod answers the
 * framework's requests by ordinal, handing out a new instance, a builder, field info, the default
 * instance or a lazily created shared parser.
 */
package app.core;

/**
 * Generated message holding a version number and a key value.
 */
public final class KeyValueMessage extends Channel {
    public KeyValueMessage() {
        keyValue_ = ByteString2.EMPTY;
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(MethodToInvokeArg method) {
        // Ordinal 0 yields byte 1 and ordinal 1 yields null; any ordinal outside 0 to 6 falls
        // through to the UnsupportedOperationException below.
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 3: {
                return new KeyValueMessage();
            }
            case 4: {
                return new MessageBuilder2();
            }
            case 2: {
                // Field names handed to RawMessageInfo together with the info string.
                Object[] objects = new Object[] {
                        "version_",
                        "keyValue_",
                    };
                String info =
                    "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the re-read inside the lock stops two racing threads from each creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new MessageParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private ByteString2 keyValue_;
    private static final KeyValueMessage DEFAULT_INSTANCE;
    static {
        // Registered once at class load so Channel can look the default up by class.
        KeyValueMessage defaultInstance = new KeyValueMessage();
        DEFAULT_INSTANCE = defaultInstance;
        Channel.registerDefaultInstance(KeyValueMessage.class, defaultInstance);
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser PARSER;

    public final int getVersion() {
        return version_;
    }

    /**
     * Resets to 0, the same value a fresh instance starts with.
     */
    public static void clearVersion(KeyValueMessage message) {

        message.version_ = 0;
    }

    public final ByteString2 getKeyValue() {
        return keyValue_;
    }
    public static void setKeyValue(KeyValueMessage message,
            ByteStringValue value) {

        message.keyValue_ = value;

    }
    public static MessageBuilder2 newBuilder() {
        return (MessageBuilder2)
            DEFAULT_INSTANCE.createBuilder();
    }


    public static KeyValueMessage parseFrom(
            ByteString2 data, ExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException2 {
        return (KeyValueMessage) Channel.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

}
