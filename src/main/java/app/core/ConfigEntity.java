package app.core;

/**
 * Starts from the default AesCtrHmacAeadKeyMessage. clone() returns copy().
 */
public final class ConfigEntity extends BaseEntity implements ConfigProvider {
    public ConfigEntity() {
        super(Channel.defaultInstanceOf(AesCtrHmacAeadKeyMessage.class));
    }

    @Override // app.core.ConfigProvider
    public final Channel getConfig() {
        return instance;
    }

    @Override // app.core.BaseEntity
    public final Object clone() {
        return copy();
    }
}
