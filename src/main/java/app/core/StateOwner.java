package app.core;

/**
 * Something whose current state an operation checks before it commits.
 */
public interface StateOwner {
    Object currentState();
}
