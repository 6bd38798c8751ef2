package app.core;

/**
 * Records an error as a network event in the metrics that the tracker holds for this call, then
 * flushes the tracker.
 */
public final class ErrorNotifier implements Runnable {
    public final Throwable error;
    public final ReceiverTracker tracker;
    public final long timestamp;
    public final Object call;

    public ErrorNotifier(final ReceiverTracker tracker, final CallState call, final Throwable error, final long timestamp, final boolean flag) {
        this.tracker = tracker;
        this.call = call;
        this.error = error;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final ReceiverTracker tracker = this.tracker;
        final NetworkMetrics server = tracker.decode(this.call);
        if (server != null) {
            final Throwable error = this.error;
            // The metrics lookup has already run here. A null error still records nothing and skips
            // the flush.
            if (error == null) {
                return;
            }
            final NetworkEventRecord networkEventRecord = new NetworkEventRecord(this.timestamp, 1);
            networkEventRecord.setValue(error.getMessage());
            server.addEvent(networkEventRecord);
            tracker.flush();
            this.call.toString();
            error.getMessage();
            DebugLog.trace();
        }
    }
}
