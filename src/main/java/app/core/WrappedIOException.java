/*
 * Unchecked wrapper for an IOException, kept both as the fixed ioCause and as the replaceable
 * latestCause.
 */
package app.core;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
    public final IOException ioCause;
    public IOException latestCause;

    public WrappedIOException(IOException exception) {
        super(exception);
        this.ioCause = exception;
        this.latestCause = exception;
    }
}
