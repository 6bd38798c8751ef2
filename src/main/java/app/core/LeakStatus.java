package app.core;

/**
 * Whether an object on a leak trace is known to be leaking, known not to be, or undecided.
 */
public enum LeakStatus {
    NOT_LEAKING,
    LEAKING,
    UNKNOWN
}
