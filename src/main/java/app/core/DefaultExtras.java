package app.core;

/**
 * A mutable implementation of {@link ExtrasBase}.
 */
public final class DefaultExtras extends ExtrasBase {

    /**
     * Creates a new instance with default values.
     */
    public DefaultExtras() {
        this(ExtrasDefaults.INSTANCE);
    }

    /**
     * Creates a new instance holding a copy of the given extras.
     */
    public DefaultExtras(ExtrasBase initialExtras) {
        super();
        Preconditions.checkNotNull(initialExtras, "initialExtras");
        map.putAll(initialExtras.map);
    }
}
