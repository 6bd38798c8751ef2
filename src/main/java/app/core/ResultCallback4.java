package app.core;

/**
 * Handles a message that arrives on a channel; the answer goes back through reply.
 */
public interface ResultCallback4 {
    void onResult(Object message, ResponseCallback reply);
}
