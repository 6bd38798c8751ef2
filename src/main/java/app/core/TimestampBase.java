package app.core;

/**
 * A value stamped with the time it was taken.
 */
public abstract class TimestampBase {
    public abstract long getTimestamp();
}
