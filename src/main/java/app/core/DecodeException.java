package app.core;

/**
 * Base of the reader failures; a reader that fails lets the next one try. No stack trace is taken.
 */
public abstract class DecodeException extends RuntimeException {

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
