package app.core;

/**
 * The parameters message of a MAC key: the tag size.
 */
public final class KeyParams extends Channel {
    public static final int TAG_SIZE_FIELD_NUMBER = 1;
    private static final KeyParams DEFAULT_INSTANCE = new KeyParams();
    private int tagSize_;

    static {
        registerDefaultInstance(KeyParams.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg method) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"tagSize_"});
            case NEW_MUTABLE_INSTANCE:
                return new KeyParams();
            case NEW_BUILDER:
                return new DefaultConfigHolder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static KeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getTagSize() {
        return tagSize_;
    }
}
