/*
 * A runtime exception whose fillInStackTrace captures no frames, which makes it cheap to create.
 */
package app.core;

public final class LightweightException extends RuntimeException {
    private static final long serialVersionUID = 3875212506787802066L;

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }

    public LightweightException(String detailMessage) {
        super(detailMessage);
    }
}
