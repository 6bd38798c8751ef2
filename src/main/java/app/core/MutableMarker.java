package app.core;

/**
 * Marks a collection that may be changed.
 */
public interface MutableMarker {
}
