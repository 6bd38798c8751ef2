package app.core;

/**
 * Kind 3: a call has started. Opens the metrics of the call in the tracker, with its URL and
 * method and the start time.
 */
public final class CallEventRunnable implements Runnable {
    public final ReceiverTracker tracker;
    public final CopyableMarker call;
    public final long timestamp;
    public final int kind;

    public CallEventRunnable(ReceiverTracker tracker, CopyableMarker call, long timestamp, int kind) {
        this.tracker = tracker;
        this.call = call;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 3) {
            return;
        }
        NetworkMetrics metrics = new NetworkMetrics();
        if (call instanceof CallState) {
            HttpRequest request = ((CallState) call).originalRequest;
            metrics.url = request.url;
            metrics.originUrl = request.url;
            metrics.method = request.method;
        }
        metrics.fetchStart = timestamp;
        metrics.callStart = timestamp;
        metrics.addEvent(new IdTimestampRecord("callStart", timestamp));
        tracker.encode(call, metrics);
        tracker.flush();
    }
}
