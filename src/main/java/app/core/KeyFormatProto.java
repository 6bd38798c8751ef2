/*
 * A protobuf-lite style message holding an int key size (field 2) and an int version (field 3).
 * Its single default instance is built and registered in the static block, and newBuilder and
 * parseFrom both start from it. dynamicMethod answers the runtime's requests by the argument's
 * ordinal.
 */
package app.core;

public final class KeyFormatProto extends Channel {
    private static final KeyFormatProto DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER;
    private int keySize_;
    private int version_;
    public static final int VERSION_FIELD_NUMBER = 3;
    static {
        final KeyFormatProto protoDefaultInstance;
        protoDefaultInstance = new KeyFormatProto();
        Channel.registerDefaultInstance(KeyFormatProto.class, protoDefaultInstance);
        DEFAULT_INSTANCE = protoDefaultInstance;
    }

    public static KeyFormatProto getDefaultInstance() {
        return KeyFormatProto.DEFAULT_INSTANCE;
    }

    /**
     * Writes the field in place on whatever instance it is given, so passing the shared default
     * instance would change that instance for every caller.
     */
    public static void setKeySize(final KeyFormatProto keyFormatProto, final int keySize_) {
        keyFormatProto.keySize_ = keySize_;
    }

    public static KeyFormatProtoBuilder newBuilder() {
        return (KeyFormatProtoBuilder)KeyFormatProto.DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormatProto parseFrom(final ByteString2 byteString2, final ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException2 {
        return (KeyFormatProto)Channel.parseMessage(DEFAULT_INSTANCE, byteString2, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(final MethodToInvokeArg methodToInvokeArg) {
        // Ordinals 0 to 6 return, in order: a byte 1, null, field info, a new empty message, a new
        // builder, the default instance, and the parser. Any other ordinal throws.
        switch (methodToInvokeArg.ordinal()) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 6: {
                MessageParser parser;
                // Double-checked lazy creation. The volatile read skips the lock once a parser
                // exists, and the second check under the lock stops racing threads from each
                // creating one.
                if ((parser = KeyFormatProto.PARSER) == null) {
                    synchronized (KeyFormatProto.class) {
                        if (KeyFormatProto.PARSER == null) {
                            parser = new MessageParserImpl();
                            KeyFormatProto.PARSER = parser;
                        }
                        else {
                            parser = KeyFormatProto.PARSER;
                        }
                        return parser;
                    }
                }
                return parser;
            }
            case 5: {
                return KeyFormatProto.DEFAULT_INSTANCE;
            }
            case 4: {
                return new KeyFormatProtoBuilder();
            }
            case 3: {
                return new KeyFormatProto();
            }
            case 2: {
                // Field names are listed in field-number order: keySize_, then version_.
                final Object[] array = { "keySize_", "version_" };
                return new RawMessageInfo(KeyFormatProto.DEFAULT_INSTANCE, "", array);
            }
            case 1: {
                return null;
            }
            case 0: {
                return Byte.valueOf((byte)1);
            }
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }
}
