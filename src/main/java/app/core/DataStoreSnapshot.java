package app.core;

/**
 * A read-only view of a key-value store's entries at one moment.
 */
public interface DataStoreSnapshot {
    Object get(NameKey key);
}
