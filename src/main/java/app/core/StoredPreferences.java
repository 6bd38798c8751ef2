package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stored preferences open for change: values by key, which can be read, dropped one by one or
 * cleared.
 */
public final class StoredPreferences implements DataStoreSnapshot {
    public final Map<NameKey, Object> values = new LinkedHashMap<>();

    public final Object get(NameKey key) {
        return values.get(key);
    }

    public final Object remove(NameKey key) {
        return values.remove(key);
    }

    public final void clear() {
        values.clear();
    }
}
