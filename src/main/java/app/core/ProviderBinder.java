package app.core;

/**
 * Gives the references a heap object holds.
 */
public interface ProviderBinder {
    ProviderStream bind(BindingQuery object);
}
