package app.core;

/**
 * Told how an indexed request ends.
 */
public interface RequestCallback {
}
