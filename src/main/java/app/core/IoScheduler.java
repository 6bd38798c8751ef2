package app.core;

/**
 * Gives each worker a thread of its pool: twice as many threads as CPU cores, for blocking work,
 * handed to workers in turn.
 */
public final class IoScheduler extends Scheduler {
    public static final IoScheduler b = new IoScheduler();

    public final WorkerThreadPool pool = new WorkerThreadPool(Runtime.getRuntime().availableProcessors() * 2, new NamedThreadFactory("RxCachedThreadScheduler"));

    @Override
    public synchronized DelegatingScheduler createWorker() {
        return new SchedulerWorker(pool.workers[(int) (pool.nextIndex++ % pool.size)]);
    }
}
