package app.core;

/**
 * Records that the app went to the foreground (kind 0) or the background (any other kind), at
 * the given elapsed time, on every call the tracker still holds.
 */
public final class StateChangeTask implements Runnable {
    public final ExpiringCache tracker;
    public final long time;
    public final int kind;

    public StateChangeTask(ExpiringCache tracker, long time, int kind) {
        this.tracker = tracker;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ExpiringCache.notifyEntries(tracker, new IdTimestampRecord(kind == 0 ? "foreground" : "background", time));
    }
}
