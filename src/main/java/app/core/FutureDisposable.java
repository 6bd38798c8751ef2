/*
 * Disposable wrapper around a Future held in an AtomicReference. The reference holds null, the
 * task's Future, or one of two shared sentinel tasks marking the finished and disposed states.
 * setFuture and dispose race through compare-and-set. A Future installed after disposal is
 * cancelled at once, and disposal cancels any Future installed before it.
 */
package app.core;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference implements Disposable {

    private static final long serialVersionUID = 1811839108042568751L;

    /**
     * Only the identity of the two sentinels matters to the checks below.
     */
    public static final FutureTask finished;
    public static final FutureTask disposed;
    public final Runnable runnable;
    /**
     * Thread running the task. Cancellation asks for interruption only when the caller is a
     * different thread, so a task that disposes itself is not interrupted.
     */
    public Thread runner;

    static {
        finished = new FutureTask(ProtocolSpecs.FIRST, null);
        disposed = new FutureTask(ProtocolSpecs.FIRST, null);
    }

    public FutureDisposable(final Runnable runnable) {
        this.runnable = runnable;
    }

    public final void setFuture(final Future future) {
        Future current;
        // Retries until the compare-and-set installs the new future over an unchanged value. In
        // the finished state the new future is dropped without being cancelled.
        do {
            current = (Future) get();
            if (current == FutureDisposable.finished) {
                return;
            }
            if (current == FutureDisposable.disposed) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(current, future));
    }

    @Override
    public final boolean isDisposed() {
        final Future future = (Future) get();
        // Returns true for both sentinels, so a finished task also counts as disposed.
        return future == FutureDisposable.finished || future == FutureDisposable.disposed;
    }

    @Override
    public final void dispose() {
        final Future e = (Future) get();
        // Only the caller whose compare-and-set wins cancels, and only when a real Future was
        // stored. Disposing before setFuture just stores the sentinel, which setFuture then finds.
        if (e != FutureDisposable.finished && e != FutureDisposable.disposed && compareAndSet(e, FutureDisposable.disposed) && e != null) {
            e.cancel(this.runner != Thread.currentThread());
        }
    }
}
