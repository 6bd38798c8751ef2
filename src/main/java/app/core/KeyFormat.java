/*
 * Protocol-buffer-style message with two fields, params as field 1 and keySize as field 2, built
 * on the Channel message base. The static block registers a single DEFAULT_INSTANCE with the base,
 * and that instance backs parsing, builders and both default getters. dynamicMethod is the base's
 * hook for per-message operations and is selected by the ordinal of its argument.
 */
package app.core;

public final class KeyFormat extends Channel {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER;
    private static final KeyFormat DEFAULT_INSTANCE = new KeyFormat();
    private int keySize_;
    private KeyParams params_;

    static {
        registerDefaultInstance(KeyFormat.class, DEFAULT_INSTANCE);
    }

    public static void setKeySize(KeyFormat keyFormat, int i) {
        keyFormat.keySize_ = i;
    }

    public static void setParams(KeyFormat keyFormat, KeyParams keyParams) {
        // The getClass call throws NullPointerException when keyFormat is null, before any field
        // is written.
        keyFormat.getClass();
        keyFormat.params_ = keyParams;
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg methodToInvokeArg) {
        switch (methodToInvokeArg.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"params_", "keySize_"});
            case 3:
                return new KeyFormat();
            case 4:
                return new DefaultMessage();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the parser is created lazily, and the volatile field
                // plus the re-check under the class lock ensure only one MessageParserImpl is
                // published.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (KeyFormat.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new MessageParserImpl();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Any ordinal above 6 is unsupported.
                throw new UnsupportedOperationException();
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final KeyParams getParams() {
        KeyParams keyParams = this.params_;
        // An unset params field reads as KeyParams.getDefaultInstance() instead of null.
        return keyParams == null ? KeyParams.getDefaultInstance() : keyParams;
    }

    public static DefaultMessage newBuilder() {
        return (DefaultMessage) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormat parseFrom(ByteString2 byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException2 {
        // DEFAULT_INSTANCE serves as the prototype that the parsed message is built from.
        return (KeyFormat) Channel.parseMessage(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static KeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormat defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
