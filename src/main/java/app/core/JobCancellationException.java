package app.core;

import java.util.concurrent.CancellationException;

/**
 * Thrown into a job's work when the job is cancelled; names the job and, when there is one, the
 * failure that caused the cancellation.
 */
public final class JobCancellationException extends CancellationException {
    public final transient Object job;

    public JobCancellationException(String message, Throwable cause, Object job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + job;
    }
}
