package app.core;

/**
 * A job that runs a body: its context is the parent context with itself as the job, and resuming
 * it with the body's result completes it.
 */
public abstract class AbstractCoroutine extends JobBase implements Continuation, ContextProvider {
    public final ClassLoaderHolder context;

    public AbstractCoroutine(ClassLoaderHolder parentContext, boolean initParentJob, boolean active) {
        super(active);
        if (initParentJob) {
            attachParent((JobParent) parentContext.get(MediaTypes.JOB_KEY));
        }
        this.context = parentContext.plus(this);
    }

    @Override
    public final ClassLoaderHolder getContext() {
        return context;
    }

    @Override
    public final void resume(Object result) {
        completeWithResult(result instanceof ResultFailure ? new ExceptionHolder(false, ((ResultFailure) result).exception) : result);
    }

    @Override
    public final void onCompletionInternal(Object finalState) {
        if (finalState instanceof ExceptionHolder) {
            onCancelled(false, ((ExceptionHolder) finalState).exception);
        } else {
            onCompleted(finalState);
        }
    }

    /**
     * Runs block(receiver, this) on the context's dispatcher (at once when there is none or it
     * needs no dispatch); its result completes this coroutine unless it suspended. Every mode starts
     * the block now.
     */
    public final void start(int mode, Object receiver, Function22 block) {
        Runnable body = () -> {
            Object result;
            try {
                result = block.invoke(receiver, this);
            } catch (Throwable e) {
                result = ArrayConversions.createFailure(e);
            }
            if (result != CoroutineState.COROUTINE_SUSPENDED) {
                resume(result);
            }
        };
        CoroutineElement dispatcher = context.get(MediaTypes.elementKey);
        if (dispatcher instanceof CoroutineDispatcher && ((CoroutineDispatcher) dispatcher).isDispatchNeeded()) {
            ((CoroutineDispatcher) dispatcher).dispatch(context, body);
        } else {
            body.run();
        }
    }

    /** The body failed or was cancelled; handled tells whether someone took care of the cause. */
    public void onCancelled(boolean handled, Throwable cause) {
    }

    public void onCompleted(Object value) {
    }
}
