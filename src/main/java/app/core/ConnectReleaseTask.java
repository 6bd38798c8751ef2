/*
 * Runnable that asks the tracker to decode network metrics for a key. If metrics come back, it
 * adds a connectReleased trace event, stamped with the start time and state given at construction,
 * and then flushes the tracker.
 */
package app.core;

public final class ConnectReleaseTask implements Runnable {

    public final ReceiverTracker connectionManager;
    public final Object key;
    public final long startTime;
    public final int state;

    public ConnectReleaseTask(ExpiringCache connectionManager, Object key, long startTime, int i) {
        this.connectionManager = connectionManager;
        this.key = key;
        this.startTime = startTime;
        this.state = i;
    }

    @Override
    public final void run() {
        ReceiverTracker conn = this.connectionManager;
        Object obj = this.key;
        NetworkMetrics metrics = conn.decode(obj);
        // When the key decodes to no metrics, the run does nothing, not even the flush.
        if (metrics != null) {
            TraceEvent event = new TraceEvent("connectReleased", this.startTime);
            event.state = this.state;
            metrics.addEvent(event);

            conn.flush();
            obj.toString();
            DebugLog.trace();
        }
    }
}
