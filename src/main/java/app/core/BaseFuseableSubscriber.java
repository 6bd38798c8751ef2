/*
 * Relay stage in a subscriber chain. It accepts an upstream Cancellable once SubscriptionHelper
 * validates it, hands itself downstream, and passes completion or an error on at most once,
 * guarded by done. Subclasses supply trySend. Requests and cancellation go straight back to
 * subscription, and the queue checks go to queue, which is set only when upstream is a
 * QueueSubscription.
 */
package app.core;

public abstract class BaseFuseableSubscriber implements QueueSubscription, ExtensionInterface {

    public final BaseFuseableSubscriber downstream;
    public Cancellable subscription;
    public boolean done;
    public QueueSubscription queue;

    public BaseFuseableSubscriber(BaseFuseableSubscriber downstream) {
        this.downstream = downstream;
    }

    public abstract boolean trySend(Object item);

    @Override
    public final void onError(Throwable t) {

        // An error after a terminal event is not sent downstream; it goes to
        // Preconditions.onErrorDropped.
        if (done) {
            Preconditions.onErrorDropped(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final void onSubscribe(Cancellable s) {
        if (SubscriptionHelper.validate(this.subscription, s)) {
            this.subscription = s;
            if (s instanceof QueueSubscription) {
                this.queue = (QueueSubscription) s;
            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }


    /**
     * The demand count reaches upstream through setTimeout. This method and cancel need
     * onSubscribe to have run first.
     */
    @Override
    public final void request(long n) {
        subscription.setTimeout(n);
    }

    @Override
    public final void cancel() {
        subscription.cancel();
    }

    /**
     * Valid only when upstream was a QueueSubscription, since queue is assigned only in that case.
     */
    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void clear() {
        queue.clear();
    }
}
