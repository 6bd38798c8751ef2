/*
 * Groups state for deferred dispatch: a log collector taken from SharedInstanceHolder at
 * construction, two DeferredUpdateTask runnables bound to this object with kinds 0 and 1, and a
 * running flag that starts false.
 */
package app.core;

public final class DispatchState {
    public final LogCollector mSettings;
    public final PerfTimestamps mQueue = new PerfTimestamps(3);
    public final DeferredUpdateTask mFirstRunnable;
    public final DeferredUpdateTask mSecondRunnable;
    public boolean mRunning;

    public DispatchState() {
        new PerfTimestamps(2);
        this.mSettings = SharedInstanceHolder.shared.logCollector;
        this.mRunning = false;
        this.mFirstRunnable = new DeferredUpdateTask(this, 0);
        this.mSecondRunnable = new DeferredUpdateTask(this, 1);
    }
}
