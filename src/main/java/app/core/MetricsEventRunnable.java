/*
 * Deferred task that stamps one timing event onto the NetworkMetrics found for a call object, then
 * flushes the tracker. eventType chooses the field. Values 0, 1, 2 and any other value look the
 * metrics up through decode and set a phase start plus callStart. Values 3 and 4 look them up
 * through convert, set callEnd and also report the metrics.
 */
package app.core;

public final class MetricsEventRunnable implements Runnable {
    public final int eventType;
    public final ReceiverTracker metrics;
    public final Object call;
    /**
     * Written unchanged into every field and event record that run sets, so all values from one
     * run are identical.
     */
    public final long timestampNanos;

    public MetricsEventRunnable(ReceiverTracker operationMetrics, Object operation, long timestampNanos, int n) {
        this.eventType = n;
        this.metrics = operationMetrics;
        this.call = operation;
        this.timestampNanos = timestampNanos;
    }

    @Override
    public final void run() {
        int n = this.eventType;
        long l = this.timestampNanos;
        Object call = this.call;
        ReceiverTracker receiverTracker = this.metrics;
        switch (n) {
            case 4: {
                // Cases 3 and 4 run the same steps: both look up through convert rather than
                // decode and finish with reportProcedure.
                NetworkMetrics operationMetrics = receiverTracker.convert(call);
                // A null lookup means no metrics exist for this call, so the event is dropped and
                // nothing is flushed.
                if (operationMetrics != null) {
                    operationMetrics.callEnd = l;
                    operationMetrics.addEvent(new IdTimestampRecord("callEnd", l));
                    receiverTracker.flush();
                    call.toString();
                    DebugLog.trace();
                    receiverTracker.reportProcedure(operationMetrics);
                }
                break;
            }
            case 3: {
                NetworkMetrics operationMetrics = receiverTracker.convert(call);
                if (operationMetrics != null) {
                    operationMetrics.callEnd = l;
                    operationMetrics.addEvent(new IdTimestampRecord("callEnd", l));
                    receiverTracker.flush();
                    call.toString();
                    DebugLog.trace();
                    receiverTracker.reportProcedure(operationMetrics);
                }
                break;
            }
            // Start events also overwrite callStart with the same timestamp. After eventType 1 at
            // 1000, both responseHeadersStart and callStart read 1000.
            case 2: {
                NetworkMetrics operationMetrics = receiverTracker.decode(call);
                if (operationMetrics != null) {
                    operationMetrics.responseBodyStart = l;
                    operationMetrics.callStart = l;
                    operationMetrics.addEvent(new IdTimestampRecord("responseBodyStart", l));
                    receiverTracker.flush();
                    call.toString();
                    DebugLog.trace();
                }
                break;
            }
            case 1: {
                NetworkMetrics operationMetrics = receiverTracker.decode(call);
                if (operationMetrics != null) {
                    operationMetrics.responseHeadersStart = l;
                    operationMetrics.callStart = l;
                    operationMetrics.addEvent(new IdTimestampRecord("responseHeadersStart", l));
                    receiverTracker.flush();
                    call.toString();
                    DebugLog.trace();
                }
                break;
            }
            case 0: {
                NetworkMetrics operationMetrics = receiverTracker.decode(call);
                if (operationMetrics != null) {
                    operationMetrics.requestBodyStart = l;
                    operationMetrics.callStart = l;
                    operationMetrics.addEvent(new IdTimestampRecord("requestBodyStart", l));
                    receiverTracker.flush();
                    call.toString();
                    DebugLog.trace();
                }
                break;
            }
            // Any eventType outside 0..4, for example 7, lands here and is recorded as
            // secureConnectionStart.
            default: {
                NetworkMetrics operationMetrics = receiverTracker.decode(call);
                if (operationMetrics != null) {
                    operationMetrics.secureConnectionStart = l;
                    operationMetrics.callStart = l;
                    operationMetrics.addEvent(new IdTimestampRecord("secureConnectionStart", l));
                    receiverTracker.flush();
                    call.toString();
                    DebugLog.trace();
                }
            }
        }
    }
}
