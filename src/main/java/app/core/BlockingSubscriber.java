/*
 * Turns a stream subscription into a one-shot result that a thread can wait on. The first value,
 * error or completion counts the latch down, and after that value or error holds the outcome.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class BlockingSubscriber
extends CountDownLatch
implements ExtensionInterface {
    public Object value;
    public Throwable error;
    public Cancellable subscription;

    public BlockingSubscriber() {
        // A count of one, so the first countDown releases every waiter and later calls change
        // nothing.
        super(1);
    }

    @Override
    public final void onError(Throwable throwable) {
        // An error that arrives after a value is reported instead of stored, so the kept value
        // stands.
        if (this.value == null) {
            this.error = throwable;
        } else {
            Preconditions.reportError(throwable);
        }
        this.countDown();
    }

    @Override
    public final void onSubscribe(Cancellable cancellable) {
        if (!SubscriptionHelper.validate(this.subscription, cancellable)) return;
        this.subscription = cancellable;
        cancellable.setTimeout(Long.MAX_VALUE);
    }

    // Keeps only the first value, then cancels the subscription.
    @Override
    public final void onNext(Object object) {
        if (this.value != null) return;
        this.value = object;
        this.subscription.cancel();
        this.countDown();
    }

    @Override
    public final void onComplete() {
        this.countDown();
    }
}
