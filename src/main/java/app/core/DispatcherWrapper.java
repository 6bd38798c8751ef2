package app.core;

public final class DispatcherWrapper extends MessageBuilder implements ConfigProvider {

    /**
     * Builder that starts from the default ConfigMessage.
     */
    public DispatcherWrapper() {
        super(ConfigMessage.getDefaultInstance());
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final Channel getConfig() {
        return this.config;
    }
}
