package app.core;

/**
 * The metrics of the whole event store: its storage use.
 */
public final class GlobalMetrics {
    public final StorageMetrics storageMetrics;

    public GlobalMetrics(StorageMetrics storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
