package app.core;

/**
 * Takes the trace session that cancels the work it was handed for.
 */
public interface ResetHandler {
    void setCancellable(TraceSession session);
}
