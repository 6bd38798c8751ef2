package app.core;

/**
 * A builder seeded with the default {@link KeyFormatProto}.
 */
public final class KeyFormatProtoBuilder extends BaseEntity implements ConfigProvider {

    public KeyFormatProtoBuilder() {
        super(KeyFormatProto.getDefaultInstance());
    }

    @Override
    public final Channel getConfig() {
        return this.defaultInstance;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }
}
