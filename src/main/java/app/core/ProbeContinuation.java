package app.core;

/**
 * Stands between a started coroutine body and the coroutine it completes: the body's result (or
 * failure) goes on to the coroutine unchanged.
 */
public final class ProbeContinuation extends ContinuationBase {
    public ProbeContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return result;
    }
}
