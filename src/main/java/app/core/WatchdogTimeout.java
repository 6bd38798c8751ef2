package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A timeout watched from a background thread: between enter and exit, timedOut is called once
 * the timeout or the deadline passes, and exit tells whether it was.
 */
public class WatchdogTimeout extends Timeout {
    private static final ScheduledExecutorService WATCHDOG = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "Okio Watchdog");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ScheduledFuture pending;
    private volatile boolean timedOut;

    public final synchronized void enter() {
        if (pending != null) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        long now = System.nanoTime();
        long waitNanos;
        if (timeoutNanos != 0 && hasDeadline) {
            waitNanos = Math.min(timeoutNanos, deadlineNanoTime - now);
        } else if (timeoutNanos != 0) {
            waitNanos = timeoutNanos;
        } else if (hasDeadline) {
            waitNanos = deadlineNanoTime - now;
        } else {
            return;
        }
        timedOut = false;
        pending = WATCHDOG.schedule(new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                timedOut();
            }
        }, Math.max(waitNanos, 0L), TimeUnit.NANOSECONDS);
    }

    /**
     * Stops watching; true when the timeout passed while watched.
     */
    public final synchronized boolean exit() {
        if (pending == null) {
            return false;
        }
        pending.cancel(false);
        pending = null;
        return timedOut;
    }

    public IOException timeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    /**
     * Called from the watchdog thread when the timeout passes; subclasses cancel their work.
     */
    public void timedOut() {
    }
}
