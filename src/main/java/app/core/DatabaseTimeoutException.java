package app.core;

/**
 * The event store could not open its database, or take its lock, in time.
 */
public final class DatabaseTimeoutException extends RuntimeException {
    public DatabaseTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
