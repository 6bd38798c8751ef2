/*
 * Runnable that records the end of a request body (kind 0) or a response body (any other kind) in
 * the NetworkMetrics that the tracker maps the call to. Both branches set the end time, add the
 * byte count, append a ContentLengthEvent and then flush the tracker. If decode finds no metrics
 * for the call, the task does nothing.
 */
package app.core;

public final class CallEventTask implements Runnable {

    /**
     * 0 selects the request branch, and every other value, negatives included, selects the
     * response branch.
     */
    public final int kind;

    public final ReceiverTracker tracker;
    public final Object call;
    public final long timestamp;
    public final long byteCount;

    public CallEventTask(ReceiverTracker listener, CallState call, long timestamp, long byteCount, int kind) {
        this.kind = kind;
        this.tracker = listener;
        this.call = call;
        this.timestamp = timestamp;
        this.byteCount = byteCount;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ReceiverTracker requestTracker = this.tracker;
                NetworkMetrics requestMetrics = requestTracker.decode(this.call);
                if (requestMetrics != null) {
                    requestMetrics.requestBodyEnd = this.timestamp;
                    requestMetrics.callStart = this.timestamp;
                    long size = this.byteCount;
                    // Only positive counts add to the total: with requestBodySize 1000, a count of
                    // 512 gives 1512, while 0 leaves it at 1000.
                    if (size > 0) {
                        requestMetrics.requestBodySize += size;
                    }
                    ContentLengthEvent requestEvent = new ContentLengthEvent("requestBodyEnd", this.timestamp);
                    // The event keeps the raw count, even a zero or negative one that was not
                    // added to the total.
                    requestEvent.mLength = this.byteCount;
                    requestMetrics.addEvent(requestEvent);
                    requestTracker.flush();
                    this.call.toString();
                    DebugLog.trace();
                    return;
                }
                return;
            default:
                ReceiverTracker responseTracker = this.tracker;
                NetworkMetrics responseMetrics = responseTracker.decode(this.call);
                if (responseMetrics != null) {
                    responseMetrics.responseBodyEnd = this.timestamp;
                    responseMetrics.callStart = this.timestamp;
                    long size = this.byteCount;
                    if (size > 0) {
                        responseMetrics.responseBodySize += size;
                    }
                    ContentLengthEvent responseEvent = new ContentLengthEvent("responseBodyEnd", this.timestamp);
                    responseEvent.mLength = this.byteCount;
                    responseMetrics.addEvent(responseEvent);
                    responseTracker.flush();
                    this.call.toString();
                    DebugLog.trace();
                    return;
                }
                return;
        }
    }
}
