package app.core;

/**
 * Gives each worker a thread of its pool: one thread, shared by every worker.
 */
public final class SingleScheduler extends Scheduler {
    public static final SingleScheduler b = new SingleScheduler();

    public final WorkerThreadPool pool = new WorkerThreadPool(1, new NamedThreadFactory("RxSingleScheduler"));

    @Override
    public synchronized DelegatingScheduler createWorker() {
        return new SchedulerWorker(pool.workers[(int) (pool.nextIndex++ % pool.size)]);
    }
}
