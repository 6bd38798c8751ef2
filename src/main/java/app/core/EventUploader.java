package app.core;

/**
 * Uploads stored events to their backends: keeps the event store it reads and the store it counts
 * dropped events in.
 */
public final class EventUploader {
    public final Object eventStore;
    public final Object metricsStore;

    public EventUploader(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
