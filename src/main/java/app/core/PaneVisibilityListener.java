package app.core;

/**
 * Told when a view that is an accessibility pane appears or disappears.
 */
public interface PaneVisibilityListener {
}
