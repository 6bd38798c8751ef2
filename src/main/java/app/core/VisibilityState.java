package app.core;

/**
 * Whether a view is seen: shown, hidden but laid out, or gone.
 */
public enum VisibilityState {
    VISIBLE,
    INVISIBLE,
    GONE
}
