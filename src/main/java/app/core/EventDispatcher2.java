package app.core;

/**
 * The security manager's collector of network events.
 */
public final class EventDispatcher2 {
}
