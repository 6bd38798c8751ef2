/*
 * Abstract source of a start time and an end time as longs, both supplied by subclasses.
 */
package app.core;

public abstract class DurationSource {
    public abstract long getStartTime();

    public abstract long getEndTime();
}
