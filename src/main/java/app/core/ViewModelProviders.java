package app.core;

public abstract class ViewModelProviders {

    public static LoaderManagerImpl createViewModelProvider(LifecycleOwner owner) {
        // owner must also implement ViewModelStoreOwner, or this cast throws ClassCastException.
        return new LoaderManagerImpl(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
