package app.core;

/**
 * The first frame of a coroutine whose context may hold a dispatcher: it runs in that context, so
 * that the start is dispatched there, and hands the start value on to its completion.
 */
public final class DispatchedContinuation extends ContinuationImpl {
    public DispatchedContinuation(Continuation coroutine, ClassLoaderHolder context, Continuation completion) {
        super(completion, context);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return result;
    }
}
