package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A container holding exception.
 */
public class ExceptionHolder {
    /**
     * Needs _handled to stay a volatile int with this exact name, or the updater fails when the
     * class is created.
     */
    public static final AtomicIntegerFieldUpdater updateHandled = AtomicIntegerFieldUpdater.newUpdater(ExceptionHolder.class, "_handled");

    public final Throwable exception;

    /**
     * Holds 1 when the exception has been handled and 0 when it has not.
     */
    private volatile int _handled;

    /**
     * Creates the container to hold the exception.
     *
     * @param handled   whether the exception is already marked as handled
     * @param exception The exception to hold.
     */
    public ExceptionHolder(boolean handled, Throwable exception) {
        this.exception = exception;
        this._handled = handled ? 1 : 0;
    }

    /**
     * Returns the simple class name followed by the exception in brackets.
     *
     * @return the result
     */
    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + exception + ']';
    }
}
