package app.core;

import java.util.concurrent.ThreadFactory;

/**
 * Names the engine's worker threads flutter-worker-0, flutter-worker-1, and so on. owner is the
 * builder that made the pool.
 */
public final class PrefixedThreadFactory implements ThreadFactory {
    public final Object owner;
    public final int kind;
    private int threadId;

    public PrefixedThreadFactory(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("flutter-worker-" + threadId++);
        return thread;
    }
}
