package app.core;

/**
 * Builder seeded with AesEaxParams' default instance; getConfig returns the message it builds.
 */
public final class DefaultOptionsHolder extends BaseEntity implements ConfigProvider {
    public DefaultOptionsHolder() {
        super(AesEaxParams.getDefaultInstance());
    }

    @Override
    public final Channel getConfig() {
        return this.instance;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
