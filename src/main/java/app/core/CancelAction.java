package app.core;

/**
 * The action that cancels a job when its disposable is let go.
 */
public final class CancelAction extends DisposableAction {
    public CancelAction(Job job) {
        super((Runnable) () -> job.cancel(null));
    }
}
