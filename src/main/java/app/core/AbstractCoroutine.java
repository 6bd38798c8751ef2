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

    /** The body failed or was cancelled; handled tells whether someone took care of the cause. */
    public void onCancelled(boolean handled, Throwable cause) {
    }

    public void onCompleted(Object value) {
    }
}
