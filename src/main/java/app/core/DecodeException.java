package app.core;

/**
 * Base of the reader failures; a reader that fails lets the next one try. No stack trace is taken.
 */
public abstract class DecodeException extends RuntimeException {
    /**
     * No stack traces are taken, so the shared instances serve every failure.
     */
    public static final boolean stackTraceEnabled = false;
    public static final StackTraceElement[] NO_TRACE = new StackTraceElement[0];

    public DecodeException() {
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
