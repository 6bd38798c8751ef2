package app.core;

/**
 * A suspending function's frame that runs in a given context, by default its completion's.
 */
public abstract class ContinuationImpl extends ContinuationBase {
    public final ClassLoaderHolder context;

    public ContinuationImpl(Continuation completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    public ContinuationImpl(Continuation completion, ClassLoaderHolder context) {
        super(completion);
        this.context = context;
    }

    @Override
    public ClassLoaderHolder getContext() {
        return context;
    }
}
