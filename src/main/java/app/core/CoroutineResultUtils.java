package app.core;

import java.util.Collections;

/**
 * Values shared by jobs' completion: the mark of a job waiting for its children, and the reading of
 * a final state as a result.
 */
public final class CoroutineResultUtils {
    public static final Object COMPLETING_WAITING_CHILDREN = new Object();
    public static final Iterable EMPTY_ITERABLE = Collections.emptySet();

    private CoroutineResultUtils() {
    }

    /** The value a job's final state holds (states are kept unboxed). */
    public static Object unboxState(Object state) {
        return state;
    }

    /** The successful result holding value. */
    public static Object success(Object value) {
        return unboxState(value);
    }
}
