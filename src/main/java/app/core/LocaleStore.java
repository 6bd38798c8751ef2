package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks that read and write the stored app locales one after another, in order, on the
 * given executor.
 */
public final class LocaleStore implements Executor {
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public LocaleStore(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (lock) {
            tasks.add(new TaskRunner(this, 0, runnable));
            if (active == null) {
                scheduleNext();
            }
        }
    }

    /**
     * Called when a task has ended; starts the next one.
     */
    public final void onTaskFinished() {
        synchronized (lock) {
            scheduleNext();
        }
    }

    private void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
