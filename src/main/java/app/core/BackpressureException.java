package app.core;

/**
 * Ends a stream whose consumer could not take a value because its queue was full.
 */
public final class BackpressureException extends RuntimeException {
    public BackpressureException() {
        super("Could not emit value due to lack of requests");
    }
}
