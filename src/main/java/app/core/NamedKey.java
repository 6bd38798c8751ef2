package app.core;

/**
 * The local variables of the thread of that name.
 */
public final class NamedKey extends ProviderKey {
    private static final long serialVersionUID = 1L;

    public final String key;

    public NamedKey(String key) {
        this.key = key;
    }
}
