package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ContinuationState extends ContinuationBase {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ContinuationState.class, Object.class, "_state");
    private volatile Object _state;

    /**
     * Suspends until the state is set. If _state has already left CompatUtils.NONE, it resumes at once
     * with unit.
     */
    public final Object awaitResult(Continuation continuation) {
        boolean installed;
        CancellableContinuation cancellable = new CancellableContinuation(1, Preconditions.intercepted(continuation));
        cancellable.initCancellability();
        Object obj = CompatUtils.NONE;
        // Loops only while the CAS fails and the state still reads NONE. Any other value
        // means a state was already installed.
        while (true) {
            if (STATE_UPDATER.compareAndSet(this, obj, cancellable)) {
                installed = true;
                break;
            } else if (STATE_UPDATER.get(this) != obj) {
                installed = false;
                break;
            }
        }
        UnitValue unit = UnitValue.instance;
        if (!installed) {
            cancellable.resumeWith(unit);
        }
        Object result = cancellable.getResult();
        // Returning COROUTINE_SUSPENDED makes the caller suspend.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }
}
