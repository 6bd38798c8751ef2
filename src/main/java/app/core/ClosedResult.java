package app.core;

/**
 * The result of an operation on a closed channel, with the cause it was closed with (null when it
 * was closed normally).
 */
public final class ClosedResult extends FailedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }
}
