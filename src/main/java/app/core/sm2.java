package app.core;

/**
 * A runnable given to a worker: runs it once and then lets the worker go.
 */
public final class sm2 implements Runnable, Disposable {
    public final Runnable block;
    public final DelegatingScheduler worker;
    public volatile boolean disposed;

    public sm2(Runnable block, DelegatingScheduler worker) {
        this.block = block;
        this.worker = worker;
    }

    @Override
    public final void run() {
        try {
            block.run();
        } finally {
            dispose();
        }
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            worker.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
