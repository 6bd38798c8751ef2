package app.core;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The saved-state registry of a component: providers register under a key, and state restored
 * for a key is handed out once. started follows the owner's start and stop.
 */
public final class ViewModelHolder {
    public final Map<String, BundleProvider> components = new LinkedHashMap<>();
    public Bundle restoredState;
    public boolean started;

    public final void registerProvider(String key, BundleProvider provider) {
        if (components.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        components.put(key, provider);
    }

    public final Bundle consumeRestoredStateForKey(String key) {
        Bundle state = restoredState;
        if (state == null) {
            return null;
        }
        Bundle result = state.getBundle(key);
        state.remove(key);
        if (state.isEmpty()) {
            restoredState = null;
        }
        return result;
    }
}
