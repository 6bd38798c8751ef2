package app.core;

/**
 * The first frame of a coroutine whose context holds nothing (no dispatcher): resumed, it hands
 * the start value on to its completion at once. It runs in the coroutine's context, which it
 * reads through the completion.
 */
public final class DirectContinuation extends ContinuationBase {
    public DirectContinuation(Continuation coroutine, Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return result;
    }
}
