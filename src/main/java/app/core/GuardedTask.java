package app.core;

/**
 * Work run while the event store is held, returning its result.
 */
public interface GuardedTask {
    Object execute();
}
