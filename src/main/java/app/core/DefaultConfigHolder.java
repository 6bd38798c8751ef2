package app.core;

public final class DefaultConfigHolder extends BaseEntity implements ConfigProvider {
    public DefaultConfigHolder() {
        super(DefaultConfig.getInstance());
    }

    @Override
    public ConfigMessage getConfig() {
        return config;
    }

    @Override
    public Object clone() {
        return copy();
    }
}
