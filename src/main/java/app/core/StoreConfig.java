package app.core;

/**
 * Limits of the event store: its size on disk, how many events a load takes, how long a critical
 * section may wait, how old an event may get, and the largest payload kept in one row.
 */
public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10485760L, 200, 10000, 604800000L, 81920);

    public final long maxStorageBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAgeMillis;
    public final int maxBlobBytes;

    public StoreConfig(long maxStorageBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAgeMillis, int maxBlobBytes) {
        this.maxStorageBytes = maxStorageBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAgeMillis = eventCleanUpAgeMillis;
        this.maxBlobBytes = maxBlobBytes;
    }
}
