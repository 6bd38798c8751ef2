package app.core;

import java.util.concurrent.TimeUnit;

/**
 * Runs each task at once on the thread that schedules it; a disposed worker runs nothing more.
 */
public final class ImmediateScheduler extends Scheduler {
    public static final ImmediateScheduler b = new ImmediateScheduler();

    @Override
    public DelegatingScheduler createWorker() {
        return new DelegatingScheduler() {
            volatile boolean disposed;

            @Override
            public Disposable scheduleWithUnit(Runnable runnable, TimeUnit timeUnit) {
                if (!disposed) {
                    runnable.run();
                }
                return this;
            }

            @Override
            public void dispose() {
                disposed = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
    }
}
