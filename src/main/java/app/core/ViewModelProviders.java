/*
 * Pairs an owner with its view model store; owner must also be a ViewModelStoreOwner.
 */
package app.core;

public abstract class ViewModelProviders {

    public static HostLoaderManager createViewModelProvider(LifecycleOwner owner) {
        return new HostLoaderManager(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
