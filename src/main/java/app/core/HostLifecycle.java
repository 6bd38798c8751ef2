package app.core;

/**
 * The lifecycle of an {@link ActivityHost}.
 */
public interface HostLifecycle {
}
