package app.core;

import java.io.Serializable;

/**
 * The value a computation's result holds when it failed: the exception it failed with.
 */
public final class ResultFailure implements Serializable {
    private static final long serialVersionUID = 1L;

    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}
