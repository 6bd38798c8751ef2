package app.core;

/**
 * Owns the slots an {@link IndexedRef} points at.
 */
public interface IndexOwner {
}
