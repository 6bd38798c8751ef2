package app.core;

import java.io.Serializable;

/**
 * The frame of a suspending function: invokeSuspend runs it on from its saved state; when it
 * completes, its result (or failure) resumes the completion, frame after frame. The no-argument
 * constructor serves subclasses that are no frame.
 */
public abstract class ContinuationBase implements Continuation, Serializable {
    public final Continuation completion;

    public ContinuationBase() {
        this(null);
    }

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    public Object invokeSuspend(Object result) {
        throw new UnsupportedOperationException("invokeSuspend is not implemented");
    }

    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public ClassLoaderHolder getContext() {
        return completion.getContext();
    }

    @Override
    public void resume(Object result) {
        ContinuationBase frame = this;
        while (true) {
            Continuation next = frame.completion;
            Object outcome;
            try {
                outcome = frame.invokeSuspend(result);
                if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                outcome = ArrayConversions.createFailure(e);
            }
            if (!(next instanceof ContinuationBase)) {
                next.resume(outcome);
                return;
            }
            frame = (ContinuationBase) next;
            result = outcome;
        }
    }
}
