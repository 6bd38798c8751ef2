package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The continuation a suspending call hands out. Of getResult() and the result, whichever comes
 * second goes on: a result that came first is what getResult() returns; otherwise getResult()
 * suspends the caller and the result resumes delegate (the caller, intercepted). i updates the
 * stored result.
 */
public final class CancellableContinuation implements Continuation {
    public static final AtomicReferenceFieldUpdater i = AtomicReferenceFieldUpdater.newUpdater(CancellableContinuation.class, Object.class, "state");
    private static final AtomicIntegerFieldUpdater DECISION = AtomicIntegerFieldUpdater.newUpdater(CancellableContinuation.class, "decision");

    public final int resumeMode;
    public final Continuation delegate;
    private volatile Object state = CompatUtils.NONE;
    /** 0 undecided, 1 the caller suspended, 2 the result came first. */
    private volatile int decision;

    public CancellableContinuation(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    @Override
    public ClassLoaderHolder getContext() {
        return delegate.getContext();
    }

    /** A cancelled job of the caller resumes it with the job's cause. */
    public void initCancellability() {
        CoroutineElement job = getContext().get(MediaTypes.JOB_KEY);
        if (job instanceof JobBase) {
            ((JobBase) job).invokeOnCompletion(true, true, new OnceInvokeHandler(cause -> {
                if (cause != null) {
                    resume(ArrayConversions.createFailure((Throwable) cause));
                }
                return UnitValue.instance;
            }));
        }
    }

    /** The first result is kept and handed on; later ones are dropped. */
    @Override
    public void resume(Object result) {
        if (i.compareAndSet(this, CompatUtils.NONE, result)) {
            f(result);
        }
    }

    /** Hands the result on: resumes the caller if it has suspended already. */
    public void f(Object result) {
        if (!DECISION.compareAndSet(this, 0, 2)) {
            delegate.resume(result);
        }
    }

    /** COROUTINE_SUSPENDED until the result comes, else the result (a failure is thrown). */
    public Object getResult() {
        if (DECISION.compareAndSet(this, 0, 1)) {
            return CoroutineState.COROUTINE_SUSPENDED;
        }
        Object result = state;
        ArrayConversions.throwOnFailure(result);
        return result;
    }
}
