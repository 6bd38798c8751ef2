package app.core;

/**
 * Holds the trace session that new work is traced under.
 */
public final class TraceCollector {
    public static final TracerHolder HOLDER = new TracerHolder();

    private TraceCollector() {
    }
}
