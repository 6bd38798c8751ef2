package app.core;

/**
 * A builder seeded with the default {@link VersionedKeyValue}.
 */
public final class Builder extends BaseEntity implements ConfigProvider {

    public Builder() {
        super(VersionedKeyValue.getDefaultInstance());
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
