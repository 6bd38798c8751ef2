/*
 * Abstract scheduler whose schedule call creates a fresh worker for each task, wraps the runnable
 * together with that worker in sm2, hands the wrapper to the worker, and returns it as the
 * Disposable.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    static {
        Long value = Long.getLong("rx3.scheduler.drift-tolerance", 15);
        TimeUnit.MINUTES.toNanos(value.longValue());
    }

    public abstract DelegatingScheduler createWorker();

    public Disposable schedule(Runnable block, TimeUnit unit) {
        DelegatingScheduler worker = createWorker();
        // A null runnable fails here, after the worker has already been created.
        Objects.requireNonNull(block, "run is null");
        sm2 task = new sm2(block, worker);
        worker.scheduleWithUnit(task, unit);
        return task;
    }

    public void scheduleDirect(Runnable block) {
        schedule(block, TimeUnit.NANOSECONDS);
    }
}
