package app.core;

/**
 * Gives each worker a thread of its pool: one thread per CPU core, handed to workers in turn.
 */
public final class ComputationScheduler extends Scheduler {
    public static final ComputationScheduler b = new ComputationScheduler();

    public final WorkerThreadPool pool = new WorkerThreadPool(Runtime.getRuntime().availableProcessors(), new NamedThreadFactory("RxComputationThreadPool"));

    @Override
    public synchronized DelegatingScheduler createWorker() {
        return new SchedulerWorker(pool.workers[(int) (pool.nextIndex++ % pool.size)]);
    }
}
