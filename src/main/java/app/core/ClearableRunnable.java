package app.core;

/**
 * A task that keeps the deferred task it has posted, so that the deferred task can clear it once it
 * has run.
 */
public abstract class ClearableRunnable implements Runnable {
    public Runnable pendingTask;
}
