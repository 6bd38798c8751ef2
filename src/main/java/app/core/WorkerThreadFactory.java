package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the background worker threads of the image cache, numbered in the order they are made.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "worker-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
