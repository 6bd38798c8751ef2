package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a client's asynchronous calls on its own threads and keeps those still running.
 */
public final class Dispatcher {
    public final ExecutorService executorService = Executors.newCachedThreadPool();
    public final ArrayDeque<AsyncCallRunnable> runningAsyncCalls = new ArrayDeque<>();

    public synchronized void enqueue(AsyncCallRunnable call) {
        this.runningAsyncCalls.add(call);
        this.executorService.execute(call);
    }

    /** The call has ended, whatever its outcome. */
    public synchronized void finished(AsyncCallRunnable call) {
        this.runningAsyncCalls.remove(call);
    }
}
