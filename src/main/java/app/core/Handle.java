package app.core;

/**
 * A context element that sets up and restores thread-local state around a task.
 */
public interface Handle {
}
