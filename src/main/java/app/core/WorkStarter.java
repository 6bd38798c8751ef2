package app.core;

import java.util.concurrent.Executor;

/**
 * What schedules the stored events' uploads when the transport starts: the executor, the event
 * store, the work scheduler and the store's guard.
 */
public final class WorkStarter {
    public final Executor executor;
    public final CloseableResource store;
    public final WorkScheduler scheduler;
    public final TaskConfig guard;

    public WorkStarter(Executor executor, CloseableResource store, WorkScheduler scheduler, TaskConfig guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
