package app.core;

/**
 * State kept by the performance monitor. Kind 1 carries a cache of named counters; the other kinds
 * carry the app's background, suspended and render-task flags.
 */
public final class PerfTimestamps {
    public final int kind;
    public final Object cache;
    public volatile boolean background;
    public volatile boolean suspended;
    public volatile boolean renderTaskScheduled;

    public PerfTimestamps(int kind) {
        this.kind = kind;
        this.cache = kind == 1 ? new ComputedCache(1) : null;
    }

    public final void setBackground(boolean background) {
        this.background = background;
    }

    public final void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public final void setRenderTaskScheduled(boolean scheduled) {
        this.renderTaskScheduled = scheduled;
    }
}
