package app.core;

import java.util.LinkedHashMap;

/**
 * Finds the saved-state handles of a view model store owner, making them on first use and keeping
 * them in the owner's store (kind 2).
 */
public final class HandlesProviderInitializer implements ResultSupplier {
    public static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesVM";

    public final ViewModelStoreOwner owner;
    public final int kind;

    public HandlesProviderInitializer(ViewModelStoreOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        LinkedHashMap entries = owner.getViewModelStore().entries;
        Object provider = entries.get(KEY);
        if (!(provider instanceof SavedStateHandlesProvider)) {
            provider = new SavedStateHandlesProvider();
            entries.put(KEY, provider);
        }
        return provider;
    }
}
