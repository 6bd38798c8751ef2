package app.core;

/**
 * Hands events out to their subscribers.
 */
public interface Publisher {
}
