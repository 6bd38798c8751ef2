package app.core;

/**
 * Owns an LruMap; the map only checks that it has one.
 */
public interface CacheOwner {
}
