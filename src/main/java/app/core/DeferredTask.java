/*
 * A Runnable with two behaviours picked by kind. Kind 0 calls dispatchUpdate on the target; any
 * other kind clears the target's pendingTask field, so the target must be a ClearableRunnable.
 */
package app.core;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Runnable target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((VisibilityDispatcherBase)this.target).dispatchUpdate();
                return;
            }
        }
        ((ClearableRunnable)this.target).pendingTask = null;
    }

    public DeferredTask(Runnable runnable, int n) {
        this.kind = n;
        this.target = runnable;
    }
}
