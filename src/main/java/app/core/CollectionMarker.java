package app.core;

/**
 * Marks a collection that must not be changed.
 */
public interface CollectionMarker {
}
