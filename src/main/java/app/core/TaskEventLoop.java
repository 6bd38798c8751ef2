/*
 * Base for an event loop that runs queued tasks and shuts down when its use count drops. mCount
 * packs two counters into one long. decrementCount removes one upper-half use, and calls shutdown
 * once the whole value is zero or below and mClosed is set.
 */
package app.core;

public abstract class TaskEventLoop extends CoroutineDispatcher {
    public long mCount;
    public boolean mClosed;
    public TaskQueue mQueue;

    public abstract void shutdown();

    // Calls with true count in the upper 32 bits, others in the lower bits.
    public final void incrementCount(boolean upper) {
        long delta = 1L;
        if (upper) {
            delta = 4294967296L;
        }

        this.mCount += delta;
        if (!upper) {
            // Only a lower-half increment marks the loop closed.
            this.mClosed = true;
        }

    }

    /**
     * Runs at most one task, on the caller's thread; returns false when there is no queue or the
     * queue is empty.
     */
    public final boolean runNextTask() {
        TaskQueue queue = this.mQueue;
        boolean ran = false;
        if (queue != null) {
            QueuedTask task = (QueuedTask) (queue.isEmpty() ? null : queue.removeFirst());
            if (task != null) {
                task.run();
                ran = true;
            }
        }
        return ran;
    }

    public final void decrementCount() {
        // After one upper-half increment, mCount is 4294967296; this subtraction brings it to 0,
        // so shutdown runs if mClosed is set.
        long count = this.mCount - 4294967296L;
        this.mCount = count;
        if (count <= 0L) {
            if (this.mClosed) {
                this.shutdown();
            }
        }

    }

    public abstract Thread getThread();
}
