package app.core;

/**
 * A source of values that observers subscribe to.
 */
public abstract class Observable {
}
