package app.core;

/**
 * Holds the trace session new work is traced under: the current one while it is active, else
 * the fallback or pending one, else the no-op session.
 */
public final class TracerHolder {
    public final ValueHolder3 sessions = new ValueHolder3();

    public final TraceSession read() {
        return sessions.resolveValue();
    }
}
