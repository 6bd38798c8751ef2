package app.core;

/**
 * Owns a set of requests that it tells apart by index.
 */
public interface RequestOwner {
}
