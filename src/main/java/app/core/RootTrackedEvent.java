package app.core;

/**
 * A tracked event with no parent.
 */
public interface RootTrackedEvent extends TrackedEvent {
}
