package app.core;

/**
 * How many bytes the event cache holds now, and at most.
 */
public final class CacheSizeInfo {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public CacheSizeInfo(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
