package app.core;

/**
 * A clock; getTime gives its current time in milliseconds.
 */
public interface WallTimeClock {
    long getTime();
}
