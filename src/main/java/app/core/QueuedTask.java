package app.core;

/**
 * A named task run from a queue. nextDelay does one round of work and returns the delay before
 * the next round, or -1 when it is done.
 */
public abstract class QueuedTask implements Runnable {
    public final String name;
    public final boolean cancelable;

    public QueuedTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long nextDelay();

    @Override
    public void run() {
        nextDelay();
    }
}
