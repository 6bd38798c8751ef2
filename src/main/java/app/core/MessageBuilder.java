/*
 * Builder for VersionedParams that starts from its default instance. clone returns copy(), and
 * getConfig returns the inherited defaultInstance field.
 */
package app.core;

public final class MessageBuilder extends BaseEntity implements ConfigProvider {
    public MessageBuilder() {
        super(VersionedParams.getDefaultInstance());
    }

    @Override
    public Channel getConfig() {
        return defaultInstance;
    }

    @Override
    public Object clone() {
        return copy();
    }
}
