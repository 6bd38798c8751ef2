package app.core;

/**
 * The first frame of a coroutine whose context holds nothing (no dispatcher): resumed, it hands
 * the start value on to its completion at once.
 */
public final class DirectContinuation extends ContinuationBase {
    public final Continuation coroutine;

    public DirectContinuation(Continuation coroutine, Continuation completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public ClassLoaderHolder getContext() {
        return coroutine.getContext();
    }

    @Override
    public Object invokeSuspend(Object result) {
        return result;
    }
}
