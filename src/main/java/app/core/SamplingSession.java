package app.core;

/**
 * A session that only holds the sessions' shared state (SessionBase); its variant's users take no
 * events from it.
 */
public final class SamplingSession extends SessionBase {
}
