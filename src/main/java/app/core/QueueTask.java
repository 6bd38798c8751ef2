package app.core;

/**
 * A queued task whose round of work is called execute; it returns the delay before the next
 * round, or -1 when done.
 */
public abstract class QueueTask extends QueuedTask {
    public QueueTask(String name, boolean cancelable) {
        super(name, cancelable);
    }

    public abstract long execute();

    @Override
    public final long nextDelay() {
        return execute();
    }
}
