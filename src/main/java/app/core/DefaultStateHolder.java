package app.core;

/**
 * Starts from the HmacParams default instance; clone() returns copy().
 */
public final class DefaultStateHolder extends BaseEntity implements ConfigProvider {
    @Override
    public final Channel getConfig() {
        return instance;
    }

    public DefaultStateHolder() {
        super(HmacParams.getDefaultInstance());
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
