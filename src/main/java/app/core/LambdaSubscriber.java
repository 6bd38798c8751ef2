/*
 * A subscriber that routes items, errors and completion to the given handlers. It stores the
 * upstream Cancellable in its own AtomicReference value. The SubscriptionHelper.CANCELLED sentinel
 * marks the end state: it is set by cancel and dispose, and before the error handler or completion
 * action runs. After that, onNext ignores items and a second onError goes to reportError.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaSubscriber
        extends AtomicReference
        implements ExtensionInterface, Cancellable, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;

    public final Acceptor onNextConsumer;
    public final Acceptor onErrorConsumer;
    public final MultiTaskHelper onCompleteAction;
    public final Acceptor onSubscribeConsumer;

    public LambdaSubscriber(Acceptor onNextConsumer, Acceptor onErrorConsumer, MultiTaskHelper onCompleteAction) {
        super();
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        // The subscribe handler is always a MultiFunction of kind 4 and is not taken from the
        // caller.
        this.onSubscribeConsumer = new MultiFunction(4);
    }

    @Override
    public void onSubscribe(Cancellable s) {
        // The handler runs only when setOnce accepts this upstream. If it throws, the upstream is
        // cancelled and the failure is delivered as an error.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Preconditions.rethrowFatal(ex);
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(Object t) {
        // Items that arrive after disposal are dropped. A throwing item handler cancels the
        // upstream and turns the failure into onError.
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(t);
            } catch (Throwable e) {
                Preconditions.rethrowFatal(e);
                ((Cancellable) get()).cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Setting CANCELLED before calling the handler makes this the only delivered terminal
        // event. If the handler throws, both throwables are reported together as a
        // CompositeException.
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable e) {
                Preconditions.rethrowFatal(e);
                Preconditions.reportError(new CompositeException(t, e));
            }
        } else {
            // An error after termination has no handler left to receive it, so it goes to
            // reportError.
            Preconditions.reportError(t);
        }
    }

    @Override
    public void onComplete() {
        // Completion is processed only once and blocks any later error from reaching the error
        // handler.
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onCompleteAction.getClass();
            } catch (Throwable e) {
                Preconditions.rethrowFatal(e);
                Preconditions.reportError(e);
            }
        }
    }

    @Override
    public void dispose() {
        // Disposing and cancelling are the same operation.
        cancel();
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean isDisposed() {
        // CANCELLED in the reference is the only disposed signal.
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void setTimeout(long duration) {
        ((Cancellable) get()).setTimeout(duration);
    }
}
