package app.core;

/**
 * The default a shared singleton reference falls back to.
 */
public final class SingletonDefault implements MonitorClient {
}
