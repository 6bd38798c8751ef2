package app.core;

/**
 * Abstract source that produces a ProviderKey through provide.
 */
public abstract class ValueProvider {
    public abstract ProviderKey provide();
}
