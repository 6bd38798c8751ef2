/*
 * Protocol-buffer message class with one int field, version_, as field number 1. The static block
 * builds a single default instance and registers it with Channel. dynamicMethod answers the
 * framework's requests by ordinal with new instances, a builder, the default, the field layout or
 * a lazily created parser.
 */
package app.core;

public final class ProtoVersion extends Channel {

    private static final ProtoVersion DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public static final int VERSION_FIELD_NUMBER = 1;

    private int version_;

    static {
        ProtoVersion protoVersion = new ProtoVersion();
        DEFAULT_INSTANCE = protoVersion;
        Channel.registerDefaultInstance(ProtoVersion.class, protoVersion);
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg methodToInvokeArg) {
        switch (methodToInvokeArg.ordinal()) {
            case 0:
                // Ordinal 0 returns byte 1 and ordinal 1 returns null. Any ordinal above 6 throws
                // UnsupportedOperationException.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_"});
            case 3:
                return new ProtoVersion();
            case 4:
                return new ProtoVersionBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock makes sure only one parser is ever stored.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoVersion.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new MessageParserImpl();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ProtoVersion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoVersion getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoVersion parseFrom(ByteString2 byteString2, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException2 {
        ProtoVersion protoVersion = DEFAULT_INSTANCE;
        // The default instance serves as the prototype for parsing; bad input surfaces as the
        // declared InvalidProtocolBufferException2.
        return (ProtoVersion) Channel.parseMessage(protoVersion, byteString2, extensionRegistry);
    }
}
