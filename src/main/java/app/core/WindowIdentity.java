package app.core;

/**
 * Marks a key that stands for the window a view is attached to.
 */
public interface WindowIdentity {
}
