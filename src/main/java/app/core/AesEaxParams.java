/*
 * A one-field protobuf message holding an IV size, shared as the params of both the AES-EAX and
 * AES-CTR key messages. Its default instance is registered when the class loads.
 */
package app.core;

/**
 * The parameters message of an AES-EAX or AES-CTR key: the IV size.
 */
public final class AesEaxParams extends Channel {
    public static final int IV_SIZE_FIELD_NUMBER = 1;
    private static final AesEaxParams DEFAULT_INSTANCE = new AesEaxParams();
    /**
     * An unset IV size reads as 0. When it is used through AesCtrKeyMessage,
     * AesCtrHmacAeadParameters.create rejects that as below 12.
     */
    private int ivSize_;

    static {
        registerDefaultInstance(AesEaxParams.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg method) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"ivSize_"});
            case NEW_MUTABLE_INSTANCE:
                return new AesEaxParams();
            case NEW_BUILDER:
                return new DefaultOptionsHolder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static AesEaxParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getIvSize() {
        return ivSize_;
    }
}
