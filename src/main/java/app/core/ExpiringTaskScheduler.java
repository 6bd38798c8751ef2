/*
 * Evicts expired workers from a queue on a background schedule. With a time unit, the constructor
 * converts the duration to nanoseconds and schedules run on a one-thread executor at that
 * interval, using the same value as the initial delay. With a null unit there is no executor and
 * no future, and the timeout is 0. Each run drops expired workers from the queue and from
 * removalHandler.
 */
package app.core;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ExpiringTaskScheduler implements Runnable {
    public final ScheduledExecutorService executor;
    public final ScheduledFuture future;
    public final ConcurrentLinkedQueue<ExpiringWorker> queue;
    public final TaskRegistry removalHandler;
    public final ThreadFactory threadFactory;
    public final long timeoutNanos;

    public ExpiringTaskScheduler(long duration, TimeUnit unit, ThreadFactory factory) {
        ScheduledFuture scheduledFuture;
        ScheduledExecutorService service;
        long nanos = 0;
        this.queue = new ConcurrentLinkedQueue<ExpiringWorker>();
        this.removalHandler = new TaskRegistry(0);
        this.threadFactory = factory;
        if(unit != null) {
            nanos = unit.toNanos(duration);
        }

        this.timeoutNanos = nanos;
        if(unit == null) {
            service = null;
            scheduledFuture = null;
        }
        else {
            // A single evictor thread is enough, because this scheduler itself is the only task it
            // runs.
            ScheduledExecutorService newService = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxCachedWorkerPoolEvictor"));
            scheduledFuture = newService.scheduleWithFixedDelay(this, this.timeoutNanos, this.timeoutNanos, TimeUnit.NANOSECONDS);
            service = newService;
        }

        this.executor = service;
        this.future = scheduledFuture;
    }

    @Override
    public void run() {
        ConcurrentLinkedQueue queue = this.queue;
        if(!queue.isEmpty()) {
            long now = System.nanoTime();
            // Walks from the head and stops at the first worker that has not expired, so workers
            // behind it wait for a later run even if they have expired. For example, with now at
            // 100 and expirations 90, 120, 95, only the first is removed.
            for(Object object : queue) {
                ExpiringWorker task = (ExpiringWorker)object;
                if(task.expirationTime <= now) {
                    // remove returns false if another thread took the worker first, which keeps a
                    // worker from being removed from the registry twice.
                    if(queue.remove(((ExpiringWorker)task))) {
                        this.removalHandler.remove(task);
                    }

                    continue;
                }

                break;
            }
        }
    }
}
