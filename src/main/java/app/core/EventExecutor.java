package app.core;

/**
 * Runs the event store's work off the caller's thread.
 */
public interface EventExecutor {
}
