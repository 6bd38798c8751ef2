/*
 * Registers a saved-state provider under its key on the first attach and tracks that attachment
 * until the owner's lifecycle is destroyed. Attaching subscribes this observer to the lifecycle
 * and then registers the provider. On destroy, the flag clears and the observer removes itself
 * from the host's lifecycle.
 */
package app.core;

public final class SavedStateAttacher implements LifecycleObserver2 {

    public boolean attached;
    public final String key;
    public final ProviderHolder provider;

    public SavedStateAttacher(String str, ProviderHolder provider) {
        this.key = str;
        this.provider = provider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner host, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            attached = false;
            host.getLifecycle().onExit(this);
        }
    }

    public final void attach(AttachmentListener lifecycle, ViewModelHolder registry) {
        Preconditions.checkNotNullParameter(registry, "registry");
        Preconditions.checkNotNullParameter(lifecycle, "lifecycle");
        // A second attach before destroy throws IllegalStateException.
        if (!(!attached)) {
            throw new IllegalStateException("Already attached to lifecycleOwner".toString());
        }
        attached = true;
        lifecycle.onEnter(this);
        BundleProvider saveProvider = this.provider.saveProvider;
        registry.registerProvider(this.key, saveProvider);
    }
}
