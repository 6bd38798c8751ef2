/*
 * Records one network-call phase into a NetworkMetrics entry when run. Types 0 to 3 look the
 * metrics up through mCall.decode, stamp a phase timestamp with mTime, add an event record and
 * flush. Any other type looks the metrics up through convert, marks the call as failed, stores the
 * Throwable payload and hands the metrics to reportProcedure. The timestamp is fixed at
 * construction, so running the task later or on another thread does not change the recorded time.
 */
package app.core;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

public final class EventRunnable implements Runnable {
    public final long mTime;
    public final ReceiverTracker mCall;
    /**
     * Holds a String for types 0 to 3 and a Throwable otherwise; the casts in run throw
     * ClassCastException on a mismatch.
     */
    public final Serializable mPayload;
    public final Object mTag;

    @Override
    public final void run() {
        switch (mType) {
            case 0 -> {
                NetworkMetrics metrics = mCall.decode(mTag);
                // If no metrics exist for the tag, nothing is recorded.
                if (metrics != null) {
                    long requestHeadersStart = mTime;
                    metrics.requestHeadersStart = requestHeadersStart;
                    metrics.callStart = requestHeadersStart;
                    NetworkEventRecord record = new NetworkEventRecord(requestHeadersStart, 2);
                    String headers = (String)mPayload;
                    record.setValue(headers);
                    metrics.addEvent(record);
                    mCall.flush();
                    mTag.toString();
                    DebugLog.trace();
                }
            }
            case 1 -> {
                NetworkMetrics metrics = mCall.decode(mTag);
                if (metrics != null) {
                    long requestHeadersEnd = mTime;
                    metrics.requestHeadersEnd = requestHeadersEnd;
                    metrics.callStart = requestHeadersEnd;
                    String headers = (String)mPayload;
                    // Null or empty headers add nothing. Otherwise their byte count in the default
                    // charset grows requestBodySize; for example, "ab" adds 2.
                    if (!TextUtils.isEmpty(headers)) {
                        metrics.requestBodySize += (long) headers.getBytes().length;
                    }
                    PayloadEventRecord payloadEvent = new PayloadEventRecord("requestHeadersEnd", requestHeadersEnd);
                    payloadEvent.payload = headers;
                    metrics.addEvent(payloadEvent);
                    mCall.flush();
                    mTag.toString();
                    DebugLog.trace();
                }
            }
            case 2 -> {
                NetworkMetrics metrics = mCall.decode(mTag);
                if (metrics != null) {
                    long domainLookupStart = mTime;
                    metrics.domainLookupStart = domainLookupStart;
                    metrics.callStart = domainLookupStart;
                    NetworkEventRecord record = new NetworkEventRecord(domainLookupStart, 0);
                    String headers = (String)mPayload;
                    record.setValue(headers);
                    metrics.addEvent(record);
                    mCall.flush();
                    mTag.toString();
                    DebugLog.trace();
                }
            }
            case 3 -> {
                NetworkMetrics metrics = mCall.decode(mTag);
                if (metrics != null) {
                    long secureConnectionEnd = mTime;
                    metrics.secureConnectionEnd = secureConnectionEnd;
                    metrics.callStart = secureConnectionEnd;
                    NetworkEventRecord record = new NetworkEventRecord(secureConnectionEnd, 3);
                    String headers = (String)mPayload;
                    record.setValue(headers);
                    metrics.addEvent(record);
                    mCall.flush();
                    mTag.toString();
                    DebugLog.trace();
                }
            }
            default -> {
                // The failure path finds the metrics with convert rather than decode.
                NetworkMetrics metrics = mCall.convert(mTag);
                if (metrics != null) {
                    long callFailed = mTime;
                    metrics.callEnd = callFailed;
                    metrics.addEvent(new IdTimestampRecord("callFailed", callFailed));
                    mCall.flush();
                    mTag.toString();
                    Throwable throwable = (Throwable)mPayload;
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter pw = new PrintWriter(stringWriter);
                    // The finally block closes the writer even if printing the trace throws; the
                    // rendered text is not kept.
                    try {
                        throwable.printStackTrace(pw);
                        stringWriter.toString();
                    } finally {
                        pw.close();
                    }
                    DebugLog.trace();
                    // The error is stored before reportProcedure, so the report carries it.
                    metrics.error = throwable;
                    mCall.reportProcedure(metrics);
                }
            }
        }
    }

    /**
     * The NoOpTask argument is stored as a ReceiverTracker, and type selects the branch taken in
     * run.
     */
    public EventRunnable(NoOpTask call, Object tag, long time, Serializable payload, int type) {
        this.mType = type;
        this.mCall = call;
        this.mTag = tag;
        this.mTime = time;
        this.mPayload = payload;
    }

    public final int mType;

}
