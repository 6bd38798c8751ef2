package app.core;

/**
 * Wraps an error that reached a consumer with no error handler.
 */
public final class CompositeException2 extends RuntimeException {
    public CompositeException2(Throwable cause) {
        super("The exception was not handled due to missing onError handler in the subscribe() method call.", cause);
    }
}
