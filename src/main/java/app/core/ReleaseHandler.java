package app.core;

/**
 * Hears when a trace session starts following the work and when it lets it go.
 */
public interface ReleaseHandler {
    void onSubscribe(TraceSession session);

    void onDispose(TraceSession session);
}
