package app.core;

/**
 * What a retry of failed uploads works with: the event store and the clock.
 */
public final class RetryContext {
    public final Object store;
    public final Object clock;

    public RetryContext(Object store, Object clock) {
        this.store = store;
        this.clock = clock;
    }
}
