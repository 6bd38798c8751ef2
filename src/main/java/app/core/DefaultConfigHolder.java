/*
 * Config provider built on the default KeyParams instance. getConfig returns the inherited
 * instance field, and clone delegates to copy.
 */
package app.core;

public final class DefaultConfigHolder extends BaseEntity implements ConfigProvider {
    public DefaultConfigHolder() {
        super(KeyParams.getDefaultInstance());
    }

    @Override
    public Channel getConfig() {
        return instance;
    }

    @Override
    public Object clone() {
        return copy();
    }
}
