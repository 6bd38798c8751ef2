package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * One thread of a scheduler's pool. A task it runs is held by the given queue until it is done,
 * so disposing the queue cancels the tasks not yet finished.
 */
public class WorkerThread {
    public final ScheduledExecutorService executor;

    public WorkerThread(ThreadFactory threadFactory) {
        this.executor = Executors.newScheduledThreadPool(1, threadFactory);
    }

    public Disposable schedule(final Runnable runnable, TimeUnit unit, final TaskQueue parent) {
        final Future[] future = new Future[1];
        final Disposable task = new Disposable() {
            volatile boolean disposed;

            @Override
            public void dispose() {
                disposed = true;
                synchronized (future) {
                    if (future[0] != null) {
                        future[0].cancel(true);
                    }
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
        if (!parent.add(task)) {
            return task;
        }
        Runnable body = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!task.isDisposed()) {
                        runnable.run();
                    }
                } finally {
                    parent.delete(task);
                }
            }
        };
        synchronized (future) {
            future[0] = executor.schedule(body, 0L, unit);
        }
        return task;
    }
}
