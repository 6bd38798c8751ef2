package app.core;

import java.util.concurrent.Future;

/**
 * A request submitted to run in the background: its future and the context it runs in. Cancel
 * stops it and tells the owner, if there is one.
 */
public final class TaskHandle {
    public final int kind;
    public final TaskOwner owner;
    public Future future;
    public NetworkRequestHandler context;
    public volatile boolean canceled;

    public TaskHandle(int kind, TaskOwner owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void cancel() {
        canceled = true;
        if (future != null) {
            future.cancel(true);
        }
        if (owner != null) {
            owner.onTaskCancelled(this);
        }
    }
}
