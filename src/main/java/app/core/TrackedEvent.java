package app.core;

/**
 * An event kept in a queue until it may be sent; id tells events apart.
 */
public interface TrackedEvent {
    long id();
}
