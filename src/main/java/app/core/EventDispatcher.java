package app.core;

/**
 * Tells its listeners of activity input events.
 */
public class EventDispatcher extends GcDispatcher {
}
