package app.core;

/**
 * Tells its listeners of activity and fragment lifecycle events.
 */
public class LifecycleDispatcher extends GcDispatcher {
}
