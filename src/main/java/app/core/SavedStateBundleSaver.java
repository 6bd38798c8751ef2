/*
 * Saves and restores the bundles of a lazily built SavedStateHandlesProvider. restoreState pulls
 * the registry's stored bundle once and merges it into restoredState. getExtras builds the bundle
 * to save from that state plus each handle's own non-empty bundle. It then clears restored, so a
 * later restoreState consumes from the registry again.
 */
package app.core;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateBundleSaver
implements BundleProvider {
    public final ViewModelHolder savedStateRegistry;
    public final SynchronizedLazy handlesProvider;
    public boolean restored;
    public Bundle restoredState;

    public SavedStateBundleSaver(ViewModelHolder savedStateRegistry, ViewModelStoreOwner viewModelStoreOwner) {
        Preconditions.checkNotNullParameter(savedStateRegistry, "savedStateRegistry");
        Preconditions.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        this.savedStateRegistry = savedStateRegistry;
        HandlesProviderInitializer handlesProviderInitializer = new HandlesProviderInitializer(viewModelStoreOwner, 2);
        // The provider is created on the first getValue call, not here.
        this.handlesProvider = new SynchronizedLazy(handlesProviderInitializer);
    }

    @Override
    public final Bundle getExtras() {
        Bundle bundle = new Bundle();
        Bundle bundle2 = this.restoredState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        SavedStateHandlesProvider provider = (SavedStateHandlesProvider)this.handlesProvider.getValue();
        for (Map.Entry entry : (Set<Map.Entry>) provider.handles.entrySet()) {
            String string = (String)entry.getKey();
            ProviderHolder handleEntry = (ProviderHolder)entry.getValue();
            Bundle saved = handleEntry.saveProvider.getExtras();
            // Empty bundles are left out, so the saved bundle holds only keys with data; a key
            // already in restoredState is overwritten.
            if (Preconditions.areEqual(saved, Bundle.EMPTY)) continue;
            bundle.putBundle(string, saved);
        }
        this.restored = false;
        return bundle;
    }

    public final void restoreState() {
        // The restored flag keeps repeated calls from consuming the registry entry again.
        if (!this.restored) {
            Bundle bundle2 = this.savedStateRegistry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundle3 = new Bundle();
            Bundle bundle4 = this.restoredState;
            if (bundle4 != null) {
                bundle3.putAll(bundle4);
            }
            // Newly consumed entries are added after the kept ones, so they win on a key clash.
            if (bundle2 != null) {
                bundle3.putAll(bundle2);
            }
            this.restoredState = bundle3;
            this.restored = true;
            // Forces the lazy provider to be created.
            SavedStateHandlesProvider provider = (SavedStateHandlesProvider)this.handlesProvider.getValue();
        }
    }
}
