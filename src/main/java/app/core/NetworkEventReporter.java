/*
 * Turns network call callbacks into timestamped events for a NoOpTask reporter. Every callback
 * returns at once on a null call object. Details are reduced to strings, a hash or an unwrapped
 * exception, and an empty string replaces any header or protocol text whose reading throws. Each
 * callback then posts exactly one runnable, so these methods only enqueue work and do no reporting
 * themselves. getUserAgent supplies a fixed client string with fallbacks.
 */
package app.core;

import android.os.SystemClock;

import java.net.InetSocketAddress;

import okhttp3.Protocol;
import okhttp3.internal.Util;

/**
 * Forwards call and connection events to reporter by posting a runnable to
 * ConstantsHolder.DEFAULT_INSTANCE.handler. Each timestamp is read on the calling thread before posting, so
 * it marks when the event happened, not when the handler runs it.
 */
public final class NetworkEventReporter {
    /**
     * Handed to every posted runnable, so all events for this instance reach the same reporter.
     */
    public final NoOpTask reporter = new NoOpTask();

    /**
     * Never throws. If IoUtils loads, the fixed string is returned. Otherwise Util.userAgent is
     * used, and if that also fails, the fixed string is still returned.
     */
    public static String getUserAgent() {
        String userAgent = "okhttp/4.12.0";
        try {
            // Only succeeds when IoUtils can be loaded; otherwise Util.userAgent is tried
            byte[] bytes = IoUtils.EMPTY_BYTES;
            return "okhttp/4.12.0";
        } catch (Throwable th) {
            try {
                userAgent = Util.userAgent;
            } catch (Throwable unused) {
            }
            return userAgent;
        }
    }

    public final void onCallStart(CopyableMarker copyableMarker) {
        if (copyableMarker == null) {
            return;
        }
        NoOpTask reporter = this.reporter;
        // elapsedRealtime counts from boot and ignores wall-clock changes, so differences between
        // two events' times stay meaningful.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ConstantsHolder.DEFAULT_INSTANCE.handler.post(new CallEventRunnable(reporter, copyableMarker, elapsedRealtime, 3));
    }

    public final void onConnectStart(CallState callState, InetSocketAddress inetSocketAddress, Protocol networkProtocol) {
        String str;
        if (callState == null) {
            return;
        }
        // Enum.name() yields the protocol constant, for example HTTP_2. A null protocol gives an
        // empty string.
        if (networkProtocol != null) {
            try {
                str = networkProtocol.name();
            } catch (Throwable th) {
                // The message is read and a trace logged, but the event is still posted with an
                // empty protocol.
                th.getMessage();
                DebugLog.trace();
                str = "";
            }
        } else {
            str = "";
        }
        NoOpTask reporter = this.reporter;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ConstantsHolder.DEFAULT_INSTANCE.handler.post(new ConnectStartRunnable(reporter, callState, elapsedRealtime, str, inetSocketAddress, 0));
    }

    public final void onConnectionAcquired(CopyableMarker copyableMarker, RealConnection connectionInfo) {
        if (copyableMarker != null) {
            NoOpTask reporter = this.reporter;
            // Only the connection's hashCode travels with the event, so the runnable holds an int
            // rather than the connection. connectionInfo is dereferenced without a null check and
            // must be non-null.
            int hashCode = connectionInfo.hashCode();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ConstantsHolder.DEFAULT_INSTANCE.handler.post(new ConnectionEventRunnable(reporter, copyableMarker, elapsedRealtime, hashCode));
        }
    }

    public final void onConnectFailed(CallState callState, boolean flag, Exception exc) {
        if (callState == null) {
            return;
        }
        try {
            // A WrappedIOException is replaced by its ioCause, with getCause() as the fallback
            // when reading that field throws. Any throw while unwrapping, including a failed cast,
            // keeps the exception as it was.
            if (exc instanceof WrappedIOException) {
                try {
                    exc = ((WrappedIOException) exc).ioCause;
                } catch (Throwable unused) {
                    exc = (Exception) ((WrappedIOException) exc).getCause();
                }
            }
        } catch (Throwable unused2) {
        }
        NoOpTask reporter = this.reporter;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ConstantsHolder.DEFAULT_INSTANCE.handler.post(new ErrorNotifier(reporter, callState, exc, elapsedRealtime, flag));
    }

    /** Records in the call's metrics when its request headers start to be written. */
    public final void requestHeadersStart(CallState callState, HttpRequest httpRequest) {
        if (callState == null) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ConstantsHolder.DEFAULT_INSTANCE.handler.post(() -> {
            // decode looks up the metrics for this call. When none exist, the event is dropped and
            // nothing is flushed.
            NetworkMetrics metrics = reporter.decode(callState);
            if (metrics != null) {
                metrics.requestHeadersStart = elapsedRealtime;
                // The event carries the same timestamp and the request method. flush runs after
                // both the field and the event are added.
                NetworkEventRecord event = new NetworkEventRecord(elapsedRealtime, 2);
                event.setValue(httpRequest.method);
                metrics.addEvent(event);
                reporter.flush();
            }
        });
    }

    public final void onRequestHeaders(CallState callState, HttpRequest httpRequest) {
        String str;
        if (callState == null) {
            return;
        }
        try {
            // A null headers field, a failed cast or any throw from toString all give an empty
            // string.
            HeaderList headers = (HeaderList) httpRequest.headers;
            if (headers != null) {
                str = headers.toString();
            } else {
                str = "";
            }
        } catch (Throwable th) {
            th.getMessage();
            DebugLog.trace();
            str = "";
        }
        NoOpTask reporter = this.reporter;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ConstantsHolder.DEFAULT_INSTANCE.handler.post(new HeaderEventRunnable(reporter, callState, elapsedRealtime, str, 1));
    }

    public final void onResponseHeaders(CallState callState, HttpRequest httpRequest) {
        String str;
        if (callState == null) {
            return;
        }
        try {
            // Any throw falls back to an empty string, the same as for request headers.
            str = String.valueOf(httpRequest.headers);
        } catch (Throwable th) {
            th.getMessage();
            DebugLog.trace();
            str = "";
        }
        NoOpTask reporter = this.reporter;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Unlike onRequestHeaders, null headers become the text "null" through String.valueOf. The
        // only constructor argument that differs between the two header events is the trailing
        // int: 0 here, 1 for request headers.
        ConstantsHolder.DEFAULT_INSTANCE.handler.post(new HeaderEventRunnable(reporter, callState, elapsedRealtime, str, 0));
    }
}
