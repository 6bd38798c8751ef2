/*
 * Keeps an enabled flag, a callback list and an optional listener that setEnabled notifies after
 * each change.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ToggleableListener {
    public final CopyOnWriteArrayList callbacks;
    public boolean enabled;
    public ResultSupplier listener;

    public ToggleableListener(boolean enabled) {
        this.enabled = enabled;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public final void setEnabled(boolean enabled) {
        // The listener runs on every call, even when the flag keeps its value; a null listener is
        // skipped.
        this.enabled = enabled;
        ResultSupplier resultSupplier = this.listener;
        if (resultSupplier != null) {
            resultSupplier.invoke();
        }
    }

    public abstract void applyState();

    /** A back gesture given up after it started; nothing by default. */
    public void handleCancelled() {
    }
}
