package app.core;

/**
 * Marks a dispatcher that can also run work after a delay.
 */
public interface DispatcherCapability {
}
