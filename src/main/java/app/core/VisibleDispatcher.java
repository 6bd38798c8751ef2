package app.core;

/**
 * Receives the moments an activity becomes visible.
 */
public interface VisibleDispatcher {
}
