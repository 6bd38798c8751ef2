package app.core;

/**
 * Receives a deferred event: its target, code, flags and the time it happened.
 */
public interface EventTarget {
    void dispatch(Object target, int code, int flags, long timestamp);
}
