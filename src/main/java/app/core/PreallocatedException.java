package app.core;

/**
 * Shares one instance without a stack trace unless stack traces are enabled.
 */
public final class PreallocatedException extends DecodeException {
    public static final PreallocatedException PREALLOCATED;

    static {
        PREALLOCATED = new PreallocatedException();
        PREALLOCATED.setStackTrace(DecodeException.NO_TRACE);
    }

    public PreallocatedException() {
    }

    public PreallocatedException(Throwable cause) {
        super(cause);
    }

    public static PreallocatedException getInstance() {
        return DecodeException.stackTraceEnabled ? new PreallocatedException() : PREALLOCATED;
    }
}
