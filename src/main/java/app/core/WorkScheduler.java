package app.core;

/**
 * Schedules the upload of the events stored for a transport context; attemptNumber counts the
 * tries so far, and force schedules even when an upload is already pending.
 */
public interface WorkScheduler {
    void schedule(TransportContext transportContext, int attemptNumber, boolean force);
}
