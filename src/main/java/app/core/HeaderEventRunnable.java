package app.core;

import android.text.TextUtils;

/**
 * Records in a call's metrics that its headers were sent (kind 1, request) or received (kind 0,
 * response): the time, the headers' size in bytes and an event.
 */
public final class HeaderEventRunnable implements Runnable {
    public final ReceiverTracker tracker;
    public final CallState call;
    public final long timestamp;
    public final String headers;
    public final int kind;

    public HeaderEventRunnable(ReceiverTracker tracker, CallState call, long timestamp, String headers, int kind) {
        this.tracker = tracker;
        this.call = call;
        this.timestamp = timestamp;
        this.headers = headers;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NetworkMetrics metrics = tracker.decode(call);
        if (metrics == null) {
            return;
        }
        long size = TextUtils.isEmpty(headers) ? 0L : headers.getBytes().length;
        if (kind == 1) {
            metrics.requestHeadersEnd = timestamp;
            metrics.requestHeaderSize += size;
            metrics.addEvent(new IdTimestampRecord("requestHeadersEnd", timestamp));
        } else {
            metrics.responseHeadersEnd = timestamp;
            metrics.responseHeaderSize += size;
            metrics.addEvent(new IdTimestampRecord("responseHeadersEnd", timestamp));
        }
        tracker.flush();
    }
}
