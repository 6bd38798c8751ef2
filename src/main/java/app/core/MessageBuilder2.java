package app.core;

/**
 * A builder seeded with the default {@link KeyValueMessage}.
 */
public final class MessageBuilder2 extends BaseEntity implements ConfigProvider {

    public MessageBuilder2() {
        super(KeyValueMessage.getDefaultInstance());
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
