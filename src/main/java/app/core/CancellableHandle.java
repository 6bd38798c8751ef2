/*
 * Removes a back-press listener from its dispatcher when cancelled. It also cancels the listener
 * if it is the one in progress, drops this handle from the listener, and fires the listener's
 * change hook once before clearing it.
 */
package app.core;

public final class CancellableHandle implements Cancellable {
    public final BackPressedDispatcher owner;
    public final ToggleableListener callback;

    public CancellableHandle(BackPressedDispatcher owner, ToggleableListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        BackPressedDispatcher owwner = owner;
        owwner.callbacks.remove(callback);
        // Only the in-progress callback gets handleCancelled; a listener that was merely
        // registered is removed without that call.
        if (Preconditions.areEqual(owwner.inProgressCallback, callback)) {
            callback.handleCancelled();
            owwner.inProgressCallback = null;
        }
        callback.callbacks.remove(this);
        ResultSupplier enabledChanged = callback.listener;
        if (enabledChanged != null) {
            enabledChanged.invoke();
        }
        // Clearing the hook means a repeated cancel does not invoke it again.
        callback.listener = null;
    }

    /** A back-press handle has no timeout. */
    @Override
    public final void setTimeout(long n) {
    }
}
