/*
 * A protobuf-lite message with an int-coded hash function and a tag size. dynamicMethod supplies
 * field layout, new instances, builders and the default instance to the runtime, which fills hash_
 * and tagSize_.
 */
package app.core;

/**
 * The parameters message of an HMAC key: the hash function and the tag size.
 */
public final class HmacParams extends Channel {
    public static final int HASH_FIELD_NUMBER = 1;
    public static final int TAG_SIZE_FIELD_NUMBER = 2;
    private static final HmacParams DEFAULT_INSTANCE = new HmacParams();
    private int hash_;
    private int tagSize_;

    static {
        registerDefaultInstance(HmacParams.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvokeArg method) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                // Names the two stored fields, in declaration order, for the runtime's schema.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"hash_", "tagSize_"});
            case NEW_MUTABLE_INSTANCE:
                return new HmacParams();
            case NEW_BUILDER:
                return new DefaultStateHolder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static HmacParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final HashType getHash() {
        // The number in hash_ is converted to the enum through HashType.forNumber on each call.
        return HashType.forNumber(hash_);
    }

    public final int getTagSize() {
        return tagSize_;
    }
}
