package app.core;

import android.os.SystemClock;

import java.net.InetSocketAddress;

import okhttp3.internal.Version;

/**
 * Forwards call and connection events to reporter by posting a runnable to
 * AndroidUtils.instance.handler. Each timestamp is read on the calling thread before posting, so
 * it marks when the event happened, not when the handler runs it.
 */
public final class NetworkEventReporter {
    public final NoOpTask reporter = new NoOpTask();

    /**
     * Never throws. If IoUtils loads, the fixed string is returned. Otherwise Version.userAgent is
     * used, and if that also fails, the fixed string is still returned.
     */
    public static String getUserAgent() {
        String userAgent = "okhttp/4.12.0";
        try {
            // Only succeeds when IoUtils can be loaded; otherwise Version.userAgent is tried
            byte[] bytes = IoUtils.EMPTY_BYTES;
            return "okhttp/4.12.0";
        } catch (Throwable th) {
            try {
                userAgent = Version.userAgent;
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
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AndroidUtils.instance.handler.post(new CallEventRunnable(reporter, copyableMarker, elapsedRealtime, 3));
    }

    public final void onConnectStart(CallState callState, InetSocketAddress inetSocketAddress, NetworkProtocol networkProtocol) {
        String str;
        if (callState == null) {
            return;
        }
        // A null protocol, or one whose name() throws, is reported as an empty string, so the
        // runnable never receives a null name.
        if (networkProtocol != null) {
            try {
                str = networkProtocol.name();
            } catch (Throwable th) {
                th.getMessage();
                DebugLog.trace();
                str = "";
            }
        } else {
            str = "";
        }
        NoOpTask reporter = this.reporter;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AndroidUtils.instance.handler.post(new ConnectStartRunnable(reporter, callState, elapsedRealtime, str, inetSocketAddress, 0));
    }

    public final void onConnectionAcquired(CopyableMarker copyableMarker, RealConnection connectionInfo) {
        if (copyableMarker != null) {
            NoOpTask reporter = this.reporter;
            // connectionInfo is not null-checked here, and only its hash code is passed on.
            int hashCode = connectionInfo.hashCode();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AndroidUtils.instance.handler.post(new ConnectionEventRunnable(reporter, copyableMarker, elapsedRealtime, hashCode));
        }
    }

    public final void onConnectFailed(CallState callState, boolean flag, Exception exc) {
        if (callState == null) {
            return;
        }
        try {
            // Unwraps to ioCause. If reading ioCause throws, cause is used instead. Any other
            // failure leaves exc as it was passed in.
            if (exc instanceof WrappedIOException) {
                try {
                    exc = ((WrappedIOException) exc).ioCause;
                } catch (Throwable unused) {
                    exc = ((WrappedIOException) exc).cause;
                }
            }
        } catch (Throwable unused2) {
        }
        NoOpTask reporter = this.reporter;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AndroidUtils.instance.handler.post(new ErrorNotifier(reporter, callState, exc, elapsedRealtime, flag));
    }

    public final void onRequestHeaders(CallState callState, HttpRequest httpRequest) {
        String str;
        if (callState == null) {
            return;
        }
        try {
            // A null headers object or any failure, including a failed cast, is reported as an
            // empty string.
            RequestHeaders headers = (RequestHeaders) httpRequest.headers;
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
        // onResponseHeaders uses the same runnable class; the last argument is 1 here and 0 there.
        AndroidUtils.instance.handler.post(new HeaderEventRunnable(reporter, callState, elapsedRealtime, str, 1));
    }

    public final void onResponseHeaders(CallState callState, HttpRequest httpRequest) {
        String str;
        if (callState == null) {
            return;
        }
        try {
            // A failed cast or any other throw falls back to an empty string, the same as for
            // request headers.
            str = (String) httpRequest.summary;
        } catch (Throwable th) {
            th.getMessage();
            DebugLog.trace();
            str = "";
        }
        NoOpTask reporter = this.reporter;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AndroidUtils.instance.handler.post(new HeaderEventRunnable(reporter, callState, elapsedRealtime, str, 0));
    }
}
