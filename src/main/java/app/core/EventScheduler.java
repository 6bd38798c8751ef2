package app.core;

import java.util.Map;
import java.util.logging.Logger;

/**
 * Schedules logged events: each is encoded by its backend, stored on the executor and then handed
 * to the work scheduler for upload.
 */
public final class EventScheduler {
    public static final Logger logger = Logger.getLogger("TransportRuntime");

    public final Map<String, TransportBackend> backends;
    public final EventExecutor executor;
    public final Object eventStore;
    public final Object workScheduler;

    public EventScheduler(Map<String, TransportBackend> backends, EventExecutor executor, Object eventStore, Object workScheduler) {
        this.backends = backends;
        this.executor = executor;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
