package app.core;

/**
 * A builder seeded with the default {@link KeyFormat}.
 */
public final class DefaultMessage extends BaseEntity implements ConfigProvider {

    public DefaultMessage() {
        super(KeyFormat.getDefaultInstance());
    }

    @Override
    public final Channel getConfig() {
        return this.instance;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }
}
