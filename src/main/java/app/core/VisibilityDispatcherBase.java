package app.core;

import android.os.SystemClock;

/**
 * Base of the trackers that report when a page (an activity or a fragment, the host) becomes
 * visible: it keeps the host and the dispatchers found for it, and when it last updated.
 */
public abstract class VisibilityDispatcherBase {
    public final Object host;
    public VisibleDispatcher visibleDispatcher;
    public UsableVisibleDispatcher usableVisibleDispatcher;
    public long lastUpdateMs;

    public VisibilityDispatcherBase(Object host) {
        this.host = host;
    }

    /**
     * Called from the posted update step; notes when it ran.
     */
    public void dispatchUpdate() {
        this.lastUpdateMs = SystemClock.uptimeMillis();
    }
}
