package app.core;

/**
 * Owns the store its view models are kept in.
 */
public interface ViewModelStoreOwner {
    CloseableCache getViewModelStore();
}
