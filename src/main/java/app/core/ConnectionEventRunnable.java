/*
 * Records, when run, a "connectionAcquired" event carrying the stored timestamp into the metrics
 * the tracker decodes for the call, then flushes the tracker.
 */
package app.core;

/**
 * The call got a connection (connectionHash tells which): an event in the call's metrics.
 */
public final class ConnectionEventRunnable implements Runnable {
    public final ReceiverTracker tracker;
    public final CopyableMarker call;
    public final long timestamp;
    public final int connectionHash;

    public ConnectionEventRunnable(ReceiverTracker tracker, CopyableMarker call, long timestamp, int connectionHash) {
        this.tracker = tracker;
        this.call = call;
        this.timestamp = timestamp;
        this.connectionHash = connectionHash;
    }

    @Override
    public final void run() {
        NetworkMetrics metrics = tracker.decode(call);
        // When the tracker has no metrics for the call, nothing is recorded and the flush is
        // skipped as well.
        if (metrics == null) {
            return;
        }
        metrics.addEvent(new IdTimestampRecord("connectionAcquired", timestamp));
        tracker.flush();
    }
}
