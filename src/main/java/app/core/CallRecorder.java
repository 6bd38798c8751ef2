/*
 * Wraps one HTTP exchange: header and body reads and writes are forwarded to the codec, and each
 * milestone becomes a timestamped event posted to a shared handler. Every I/O failure first passes
 * through trackFailure, which flags this recorder, reports to the exchange finder and updates the
 * connection's counters before the exception is rethrown. The fields call, exchange and codec are
 * held as Object and cast to CallState, ExchangeFinder and HttpExchange where they are used.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;

public final class CallRecorder {
    public final Object call;
    public Object eventListener;
    public Object exchange;
    public Object codec;

    /**
     * Read from the codec once, in the main constructor.
     */
    public RealConnection connection;
    public boolean open;

    /**
     * Set by trackFailure when any I/O error is seen; nothing here clears it.
     */
    public boolean failed;

    /**
     * Posts a CallEventTask tagged 0 when requestDone and one tagged 1 when responseDone, each
     * carrying byteCount, but only when no error was passed; the result of CallState.messageDone
     * is what gets returned.
     */
    public IOException bodyComplete(long byteCount, boolean responseDone, boolean requestDone,
                                     IOException e) {
        // Failure bookkeeping runs first, so the connection counters are updated before the call
        // is told the message is done.
        if (e != null) {
            trackFailure(e);
        }

        if (requestDone) {
            if (e != null) {
                Preconditions.checkNotNull(call, "call");
            } else {
                CallState callState = (CallState) call;
                if (callState != null) {
                    ReceiverTracker tracker = TraceHelper.reporter.reporter;
                    // The timestamp is taken here, not when the handler runs the task, so a queued
                    // event keeps the time it was raised.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ConstantsHolder.DEFAULT_INSTANCE.handler.post(
                            new CallEventTask(tracker, callState, elapsedRealtime, byteCount, 0));
                }
                Preconditions.checkNotNull(call, "call");
            }
        }

        if (responseDone) {
            if (e != null) {
                Preconditions.checkNotNull(call, "call");
            } else {
                CallState callState = (CallState) call;
                if (callState != null) {
                    ReceiverTracker tracker = TraceHelper.reporter.reporter;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ConstantsHolder.DEFAULT_INSTANCE.handler.post(
                            new CallEventTask(tracker, callState, elapsedRealtime, byteCount, 1));
                }
                Preconditions.checkNotNull(call, "call");
            }
        }

        return ((CallState) call).messageDone(this, requestDone, responseDone, e);
    }

    /**
     * Posts a MetricsEventRunnable tagged 2 before opening the raw stream, then wraps that stream
     * in a ResponseBodySource bound to this recorder and the reported length, buffered for the
     * caller.
     */
    public StreamedResponseBody openResponseBody(HttpResponse response) throws IOException {
        try {
            String contentType = HttpResponse.header(response, "Content-Type");
            long contentLength = ((HttpExchange) codec).reportedContentLength(response);
            CallState callState = (CallState) call;
            if (callState != null) {
                ReceiverTracker tracker = TraceHelper.reporter.reporter;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ConstantsHolder.DEFAULT_INSTANCE.handler.post(new MetricsEventRunnable(tracker, callState, elapsedRealtime, 2));
            }
            StreamSource rawSource = ((HttpExchange) codec).openResponseBody(response);
            ResponseBodySource responseBodySource = new ResponseBodySource(this, rawSource, contentLength);
            return new StreamedResponseBody(contentType, contentLength, new BufferedStreamSource(responseBodySource));
        } catch (IOException e) {
            Preconditions.checkNotNull(call, "call");
            trackFailure(e);
            throw e;
        }
    }

    /**
     * A null builder is returned as it is; a non-null one gets this recorder attached.
     */
    public ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            ResponseBuilder result = ((HttpExchange) codec).readResponseHeaders(expectContinue);
            if (result != null) {
                result.recorder = this;
            }
            return result;
        } catch (IOException e) {
            Preconditions.checkNotNull(call, "call");
            trackFailure(e);
            throw e;
        }
    }

    /**
     * Each read of the response has its own try so a throwing lookup blanks only that value:
     * headers and content type fall back to an empty text, the status to -1. Nothing is posted
     * when call is null.
     */
    public void responseHeadersEnd(HttpResponse response) {
        CallState callState = (CallState) call;
        if (callState != null) {
            String contentType = "";
            String headers;
            try {
                HeaderList responseHeaders = HeaderList.of(response.headers);
                if (responseHeaders != null) {
                    headers = responseHeaders.toString();
                } else {
                    headers = "";
                }
            } catch (Throwable t) {
                t.getMessage();
                DebugLog.trace();
                headers = "";
            }
            int code = -1;
            int statusCode;
            try {
                statusCode = response.code;
            } catch (Throwable t) {
                t.getMessage();
                DebugLog.trace();
                statusCode = -1;
            }
            try {
                contentType = HttpResponse.header(response, "Content-Type");
            } catch (Throwable t) {
                t.getMessage();
                DebugLog.trace();
            }
            ReceiverTracker tracker = TraceHelper.reporter.reporter;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The headers-end task is posted before the upgrade check, so on the same handler the
            // upgrade event tagged 4 is queued after it.
            ConstantsHolder.DEFAULT_INSTANCE.handler.post(
                    new ResponseHeadersEndTask(tracker, callState, elapsedRealtime, headers, statusCode, contentType));
            try {
                code = response.code;
            } catch (Throwable t) {
                t.getMessage();
                DebugLog.trace();
            }
            // A 101 answer carrying "Upgrade: websocket" marks a web socket handshake.
            boolean webSocketUpgrade;
            if (code == 101) {
                try {
                    HeaderList responseHeaders = HeaderList.of(response.headers);
                    if (responseHeaders != null) {
                        String upgrade = responseHeaders.get("upgrade");
                        webSocketUpgrade = !TextUtils.isEmpty(upgrade) && upgrade.toLowerCase().contains("websocket");
                    } else {
                        webSocketUpgrade = false;
                    }
                } catch (Throwable t) {
                    t.getMessage();
                    DebugLog.trace();
                    webSocketUpgrade = false;
                }
            } else {
                webSocketUpgrade = false;
            }
            if (webSocketUpgrade) {
                ReceiverTracker upgradeTracker = TraceHelper.reporter.reporter;
                long upgradeRealtime = SystemClock.elapsedRealtime();
                ConstantsHolder.DEFAULT_INSTANCE.handler.post(new MetricsEventRunnable(upgradeTracker, callState, upgradeRealtime, 4));
            }
        }
        Preconditions.checkNotNull(call, "call");
    }

    /**
     * Posts a MetricsEventRunnable tagged 1 after checking call.
     */
    public void requestDone() {
        Preconditions.checkNotNull(call, "call");
        CallState callState = (CallState) call;
        if (callState != null) {
            ReceiverTracker tracker = TraceHelper.reporter.reporter;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ConstantsHolder.DEFAULT_INSTANCE.handler.post(new MetricsEventRunnable(tracker, callState, elapsedRealtime, 1));
        }
    }

    // Counts the failure against the connection so that it stops taking new streams when needed.
    public void trackFailure(IOException e) {
        // The failed flag and the exchange finder report are handled before taking the connection
        // lock; only the counters below are changed under it.
        failed = true;
        ((ExchangeFinder) exchange).reportFailure(e);
        RealConnection connection = ((HttpExchange) codec).connection();
        CallState call = (CallState) this.call;
        // Connection counters are shared with every other call on this connection, hence the lock.
        synchronized (connection) {
            Preconditions.checkNotNull(call, "call");

            // A refused stream flags the connection only from the second refusal: the first makes
            // refusedStreamCount 1 and leaves it usable, the second makes it 2 and sets
            // noNewStreams. A CANCEL reset is ignored only when the call itself was canceled; any
            // other reset code flags the connection.
            if (e instanceof StreamResetException) {
                ErrorCode errorCode = ((StreamResetException) e).errorCode;
                if (errorCode == ErrorCode.REFUSED_STREAM) {
                    connection.refusedStreamCount++;
                    if (connection.refusedStreamCount > 1) {
                        connection.noNewStreams = true;
                        connection.failureCount++;
                    }
                } else if (errorCode != ErrorCode.CANCEL || !call.canceled) {
                    connection.noNewStreams = true;
                    connection.failureCount++;
                }
            } else if (connection.activeStream == null
                       || e instanceof ShutdownException) {
                connection.noNewStreams = true;
                if (connection.successCount == 0) {
                    RealConnection.recordRouteFailure(call.client, connection.route, e);
                    connection.failureCount++;
                }
            }
        }
    }

    /**
     * eventListener must be non-null; the connection is read from the codec here.
     */
    public CallRecorder(CallState call, MediaTypes eventListener,
                         ExchangeFinder exchange, HttpExchange codec) {
        this.call = call;
        Preconditions.checkNotNull(eventListener, "eventListener");
        this.eventListener = eventListener;
        this.exchange = exchange;
        this.codec = codec;
        this.connection = codec.connection();
    }

    /**
     * Reporter callbacks bracket the codec write: requestHeadersStart before it, onRequestHeaders
     * after it, and the second is skipped when the write throws.
     */
    public void writeRequestHeaders(HttpRequest request) throws IOException {
        try {
            Preconditions.checkNotNull(call, "call");
            NetworkEventReporter monitor = TraceHelper.reporter;
            monitor.requestHeadersStart((CallState) call, request);
            ((HttpExchange) codec).writeRequest(request);
            monitor.onRequestHeaders((CallState) call, request);
            Preconditions.checkNotNull(call, "call");
        } catch (IOException e) {
            Preconditions.checkNotNull(call, "call");
            trackFailure(e);
            throw e;
        }
    }

    /**
     * Stores the context in call and marks the recorder open and not failed; exchange, codec and
     * eventListener remain null.
     */
    public CallRecorder(Context context) {
        open = true;
        failed = false;
        this.call = context;
    }
}
