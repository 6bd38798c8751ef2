/*
 * Builds ProtoVersion messages: starts from the default instance, exposes it through getConfig,
 * and clones by copying.
 */
package app.core;

/**
 * A builder seeded with the default {@link ProtoVersion}.
 */
public final class ProtoVersionBuilder extends BaseEntity implements ConfigProvider {

    public ProtoVersionBuilder() {
        super(ProtoVersion.getDefaultInstance());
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
