/*
 * A protobuf-style message with four fields, a string name and three ints, backed by a shared
 * default instance that is registered when the class loads. dynamicMethod answers the runtime's
 * requests for schema info, a new instance, a builder or the default. The static setters write the
 * fields of the instance they are given directly.
 */
package app.core;

/**
 * What a keyset tells of one key, without its key material: type URL, status, id and output
 * prefix.
 */
public final class EntryInfo extends Channel {
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int CODEC_FIELD_NUMBER = 2;
    public static final int NUMBER_FIELD_NUMBER = 3;
    public static final int ERROR_HANDLER_FIELD_NUMBER = 4;
    private static final EntryInfo DEFAULT_INSTANCE = new EntryInfo();
    private String name_ = "";
    private int codec_;
    private int number_;
    private int errorHandler_;

    static {
        registerDefaultInstance(EntryInfo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg method) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                // The field names are listed in the order of their field numbers, 1 to 4, matching
                // the constants above.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"name_", "codec_", "number_", "errorHandler_"});
            case NEW_MUTABLE_INSTANCE:
                return new EntryInfo();
            case NEW_BUILDER:
                return new BaseEntity(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static BaseEntity newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(EntryInfo info, String name) {
        info.name_ = name;
    }

    public static void setCodec(EntryInfo info, Codec status) {
        // The codec is stored as the enum's ordinal, whereas setErrorHandler stores the enum's
        // getNumber() value.
        info.codec_ = status.ordinal();
    }

    public static void setErrorHandler(EntryInfo info, ErrorHandler outputPrefixType) {
        info.errorHandler_ = outputPrefixType.getNumber();
    }

    public static void setNumber(EntryInfo info, int keyId) {
        info.number_ = keyId;
    }
}
