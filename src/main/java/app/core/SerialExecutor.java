/*
 * Feeds queued tasks to an ExecutorService one at a time. onMessage enqueues a task and submits a
 * WorkerRunnable. runNext uses the running flag so that only one caller at a time polls and runs a
 * task. After each task, whether it returned or threw, the flag is cleared and another
 * WorkerRunnable is submitted if tasks remain.
 */
package app.core;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SerialExecutor implements MessageListener
{
    public final ExecutorService executor;
    /**
     * Unbounded FIFO queue shared by onMessage and runNext.
     */
    public final ConcurrentLinkedQueue tasks;
    public final AtomicBoolean running;
    
    public SerialExecutor(final ExecutorService executor) {
        this.executor = executor;
        this.tasks = new ConcurrentLinkedQueue();
        this.running = new AtomicBoolean(false);
    }
    
    // Runs at most one queued task at a time and reschedules itself while tasks remain.
    public static void runNext(final SerialExecutor serialExecutor) {
        final Executor executor = serialExecutor.executor;
        final ConcurrentLinkedQueue tasks = serialExecutor.tasks;
        final AtomicBoolean running = serialExecutor.running;
        // compareAndSet makes exactly one caller the runner; a caller that loses returns at once
        // and leaves the queued task for the runner's follow-up submission.
        if (running.compareAndSet(false, true)) {
            try {
                final Runnable runnable = (Runnable) tasks.poll();
                if (runnable != null) {
                    runnable.run();
                }
            } catch (Throwable e) {
                // The flag is cleared and a follow-up submitted before rethrowing, so one failing
                // task does not stall the tasks queued behind it.
                running.set(false);
                if (!tasks.isEmpty()) {
                    executor.execute(new WorkerRunnable(serialExecutor, 2));
                }
                throw e;
            }
            // Clearing the flag before checking the queue covers a task added while this one ran:
            // its own submission may have lost the race, so this check resubmits.
            running.set(false);
            if (!tasks.isEmpty()) {
                executor.execute(new WorkerRunnable(serialExecutor, 1));
            }
        }
    }
    
    @Override
    public final void onMessage(final QueuedTask task) {
        // The task is enqueued before the worker is submitted, so the worker can find it when it
        // polls.
        this.tasks.add(task);
        this.executor.execute(new WorkerRunnable(this, 0));
    }
}
