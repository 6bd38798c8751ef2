package app.core;

/**
 * Decides, by the times given, whether an event is let through.
 */
public abstract class TimedFilter {
    /**
     * True when the event at these times is to be dropped.
     */
    public abstract boolean rejects(long timestamp, long secondary);
}
