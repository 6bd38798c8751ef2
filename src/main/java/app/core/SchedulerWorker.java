/*
 * Submits runnables to a WorkerThread and tags each one with one of two TaskQueue groups, both of
 * which are members of taskSet. Once dispose sets the volatile flag and disposes taskSet, both
 * submit methods stop passing work on.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class SchedulerWorker extends DelegatingScheduler {
    public final WorkerThread executor;
    public final TaskQueue immediateTasks;
    public volatile boolean disposed;
    public final TaskQueue taskSet;
    public final TaskQueue delayedTasks;

    public SchedulerWorker(WorkerThread workerThread) {
        this.executor = workerThread;
        this.delayedTasks = new TaskQueue(1);
        this.immediateTasks = new TaskQueue(0);
        this.taskSet = new TaskQueue(1);
        // Both child queues join taskSet, which is the only queue that dispose() touches.
        this.taskSet.add(this.delayedTasks);
        this.taskSet.add(this.immediateTasks);
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        this.disposed = true;
        this.taskSet.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void executeNow(Runnable runnable) {
        // Uses milliseconds and delayedTasks. scheduleWithUnit uses the caller's unit and
        // immediateTasks, and returns EmptyDisposable.INSTANCE once disposed instead of silently
        // returning.
        if (this.disposed) {
            return;
        }
        this.executor.schedule(runnable, TimeUnit.MILLISECONDS, this.delayedTasks);
    }

    @Override
    public final Disposable scheduleWithUnit(Runnable runnable, TimeUnit timeUnit) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return this.executor.schedule(runnable, timeUnit, this.immediateTasks);
    }
}
