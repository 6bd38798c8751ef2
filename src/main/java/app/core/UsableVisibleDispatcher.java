package app.core;

/**
 * Receives the moments a page becomes usable, that is visible and drawn.
 */
public interface UsableVisibleDispatcher {
}
