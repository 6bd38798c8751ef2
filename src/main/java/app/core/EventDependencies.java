package app.core;

/**
 * What a transport needs to send its events.
 */
public interface EventDependencies {
}
