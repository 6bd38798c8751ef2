package app.core;

import android.os.SystemClock;

/**
 * Where the HTTP engine reports to the network monitor: reporter turns call events into metrics.
 */
public final class TraceHelper {
    public static final TraceHelper INSTANCE = new TraceHelper();
    public static final NetworkEventReporter reporter = new NetworkEventReporter();

    /** Records, on the main thread, that call has ended; the time is taken now. */
    public void callEnd(CallState call) {
        if (call == null) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ConstantsHolder.DEFAULT_INSTANCE.handler.post(new MetricsEventRunnable(reporter.reporter, call, elapsedRealtime, 3));
    }
}
