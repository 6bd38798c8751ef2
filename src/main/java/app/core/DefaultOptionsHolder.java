package app.core;

/**
 * Builder seeded with DefaultOptions' default instance, which getConfig returns.
 */
public final class DefaultOptionsHolder extends BaseEntity implements ConfigProvider {
    public DefaultOptionsHolder() {
        super(DefaultOptions.getDefaultInstance());
    }

    @Override
    public final Channel getConfig() {
        return this.instance;
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }
}
