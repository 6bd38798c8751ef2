package app.core;

/**
 * Where a batch of records comes from: fresh from memory, or read back from a file on disk.
 */
public enum CacheSource {
    MEMORY,
    DISK_CACHE
}
