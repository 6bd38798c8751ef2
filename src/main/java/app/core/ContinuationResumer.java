/*
 * Continuation that, when resumed, ignores the value it receives. It starts the stored completion
 * coroutine with Unit, choosing how to wrap it from the completion's context.
 */
package app.core;

public final class ContinuationResumer implements Continuation {
    public final ClassLoaderHolder context;
    public final AbstractCoroutine completion;

    public ContinuationResumer(ClassLoaderHolder context, AbstractCoroutine completion) {
        this.context = context;
        this.completion = completion;
    }

    @Override
    public final ClassLoaderHolder getContext() {
        return this.context;
    }

    @Override
    public final void resume(Object value) {
        AbstractCoroutine completion = this.completion;
        ProbeContinuation probeCompletion = new ProbeContinuation(completion);
        try {
            Preconditions.checkNotNullParameter(completion, "completion");
            // A marker probe builds its own interceptor. An EmptyElement context resumes directly,
            // and any other context goes through a dispatched continuation bound to that context.
            Continuation continuation = ((Object) probeCompletion instanceof ContinuationMarker) ? ((ContinuationMarker) (Object) probeCompletion).createInterceptor(completion) : completion.context == EmptyElement.instance ? new DirectContinuation(completion, probeCompletion) : new DispatchedContinuation(completion, completion.context, probeCompletion);
            ArrayConversions.resumeWith(Preconditions.intercepted(continuation), UnitValue.instance);
        } catch (Throwable th) {
            // Any exception raised while starting is handed to handleException together with the
            // completion.
            DeviceInfoHelper.handleException(completion, th);
            throw null;
        }
    }
}
