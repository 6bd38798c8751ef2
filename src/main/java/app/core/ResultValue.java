package app.core;

/**
 * Reads a computation's result: a value, or a ResultFailure.
 */
public final class ResultValue {
    private ResultValue() {
    }

    /** The exception of a failed result, else null. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }
}
