/*
 * Combines a job lifecycle with a channel. Every channel operation goes straight to the delegate
 * sink, while the job's cancellation and completion are pushed into that sink. Cancelling cancels
 * the delegate first and then the coroutine itself. Normal completion closes the delegate with no
 * cause, and a cancellation closes it with its cause.
 */
package app.core;

import java.util.concurrent.CancellationException;

/**
 * A coroutine that forwards its channel operations to a delegate sink.
 */
public final class DelegatingJob extends AbstractCoroutine implements Job, CompletionSink {
    public final CompletionSink delegate;

    public DelegatingJob(ClassLoaderHolder context, BufferedCompletionSink delegate) {
        super(context, true, true);
        this.delegate = delegate;
    }

    @Override
    public final void cancelInternal(CancellationException cause) {
        delegate.cancel(cause);
        cancelCoroutine(cause);
    }

    @Override
    public final void onCancelled(boolean handled, Throwable cause) {
        // If the delegate's close returns false and handled is false, the cause is passed to the
        // coroutine exception handler instead of being dropped.
        if (!delegate.close(cause) && !handled) {
            Preconditions.handleCoroutineException(context, cause);
        }
    }

    @Override
    public final void onCompleted(Object value) {
        // The cast requires a UnitValue result; any other type throws ClassCastException before
        // the delegate is closed.
        UnitValue unit = (UnitValue) value;
        delegate.close(null);
    }

    @Override
    public final void cancel(CancellationException cause) {
        Object state = getState();
        // The job counts as already cancelled when its state is an ExceptionHolder or a
        // FinishingState that is cancelling. A repeated cancel then does nothing.
        boolean cancelled = state instanceof ExceptionHolder
                || (state instanceof FinishingState && ((FinishingState) state).isCancelling());
        if (!cancelled) {
            // A null cause is replaced by a JobCancellationException built from this job's default
            // cancellation message.
            cancelInternal(cause == null ? new JobCancellationException(cancellationExceptionMessage(), null, this) : cause);
        }
    }

    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    @Override
    public final boolean close(Throwable cause) {
        return delegate.close(cause);
    }

    @Override
    public final ChannelIterator iterator() {
        return delegate.iterator();
    }

    @Override
    public final Object receive(Continuation continuation) {
        return delegate.receive(continuation);
    }

    @Override
    public final Object tryReceive() {
        return delegate.tryReceive();
    }

    @Override
    public final void invokeOnClose(ValueMapper2 handler) {
        delegate.invokeOnClose(handler);
    }

    @Override
    public final Object trySend(Object element) {
        return delegate.trySend(element);
    }

    @Override
    public final boolean isClosedForSend() {
        return delegate.isClosedForSend();
    }
}
