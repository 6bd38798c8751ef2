package app.core;

/**
 * Marks the callback of a background task that hands its result back to the caller.
 */
public interface TaskCallback {
}
