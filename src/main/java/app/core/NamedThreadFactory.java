package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes daemon threads named by the prefix and a running number, e.g. "RxSchedulerPurge-1".
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    private final AtomicLong count = new AtomicLong();

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.prefix + "-" + this.count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
