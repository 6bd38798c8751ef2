/*
 * Callable that runs the wrapped Runnable on the calling thread and records that thread in runner
 * meanwhile. Afterwards, even when the run throws, it lazily stores the shared finished marker and
 * clears runner.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class TrackedFutureTask extends FutureDisposable implements Callable {
    private static final long serialVersionUID = 1811839108042568751L;

    public TrackedFutureTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final Object call() {
        FutureTask futureTask = FutureDisposable.finished;
        runner = Thread.currentThread();
        try {
            runnable.run();
            return null;
        } finally {
            lazySet(futureTask);
            runner = null;
        }
    }
}
