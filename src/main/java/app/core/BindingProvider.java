package app.core;

/**
 * Gives the references held by instances of some classes that their fields alone don't show,
 * such as the entries of a map.
 */
public interface BindingProvider {
    boolean matches(HeapInstance instance);

    ProviderStream buildQuery(BindingQuery object);
}
