package app.core;

/**
 * The registry's own publisher of component events.
 */
public final class DefaultPublisher implements Publisher {
}
