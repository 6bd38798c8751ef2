/*
 * Runs its work once when the class loads: it fixes DEBUG_MODE at 0, builds a stack frame whose
 * class name is "_COROUTINE." plus CoroutineBoundary's simple name, and resolves two class names.
 * Each name lookup is wrapped in a failure value and replaced by a fixed string if the lookup
 * throws.
 */
package app.core;

public abstract class CoroutineDebugUtils {
    /**
     * Assigned once in the static block and not changed afterwards.
     */
    public static final int DEBUG_MODE;

    static {
        DEBUG_MODE = 0;
        // The exception's first frame supplies this initializer's file name and line number for
        // the synthetic frame built next.
        final Throwable t = new Exception();
        final String simpleName = CoroutineBoundary.class.getSimpleName();
        final StackTraceElement stackTraceElement = t.getStackTrace()[0];
        // The method name is "_", so the frame points at this file and line but not at a real
        // method.
        final StackTraceElement stackTraceElement2 = new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        Object o;
        // Any throw becomes a failure object from ArrayConversions.createFailure, so the
        // initializer itself does not fail.
        try {
            o = kotlin.coroutines.jvm.internal.BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable e) {
            o = ArrayConversions.createFailure(e);
        }
        // A non-null exception means the lookup failed, so the fixed fully qualified name is used.
        if (ResultValue.exceptionOrNull(o) != null) {
            o = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        Object canonicalName;
        try {
            canonicalName = CoroutineDebugUtils.class.getCanonicalName();
        } catch (Throwable e) {
            canonicalName = ArrayConversions.createFailure(e);
        }
        // Uses the same fallback pattern as above, with its own fixed name.
        if (ResultValue.exceptionOrNull(canonicalName) != null) {
            canonicalName = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
    }
}
