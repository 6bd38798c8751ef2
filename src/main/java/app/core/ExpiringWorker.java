package app.core;

import java.util.concurrent.ThreadFactory;

/**
 * A pooled worker thread that is let go once it has been idle past its expiration time.
 */
public final class ExpiringWorker extends WorkerThread implements Disposable {
    /** System.nanoTime() after which the idle worker is shut down. */
    public long expirationTime;
    public volatile boolean disposed;

    public ExpiringWorker(ThreadFactory threadFactory) {
        super(threadFactory);
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
