package app.core;

/**
 * Makes a lazy reference item when asked.
 */
public interface LazyItemProvider {
    LazyItem provide();
}
