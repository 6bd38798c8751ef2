package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The performance monitor's start data of one kind: every instance of a kind writes to the same
 * store.
 */
public final class StartupProperties {
    private static final ConcurrentHashMap<Integer, PropertyStore> stores = new ConcurrentHashMap<>();

    public final Object store;

    public StartupProperties(int kind) {
        this.store = stores.computeIfAbsent(kind, k -> new PropertyStore());
    }

    /** The wall-clock time (ms) the process started, or -1 when unknown. */
    public void setStartTime(long startTime) {
        ((PropertyStore) store).put("startTime", startTime);
    }
}
