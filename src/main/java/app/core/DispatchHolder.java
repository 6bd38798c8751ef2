package app.core;

/**
 * Puts the event contexts that still hold events back on the work scheduler at start: the event
 * store they are read from and the scheduler (a WorkScheduler) they go to.
 */
public final class DispatchHolder {
    public final Object eventStore;
    public final Object dispatcher;

    public DispatchHolder(Object eventStore, Object dispatcher) {
        this.eventStore = eventStore;
        this.dispatcher = dispatcher;
    }
}
