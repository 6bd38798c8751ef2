package app.core;

/**
 * Holds the dispatchers an activity tracker hands its events to, once they are looked up.
 */
public final class TouchTimer {
}
