/*
 * Wraps a downstream subscriber so that signals reach it one at a time and protocol misuse turns
 * into an error signal. The inherited AtomicInteger value is a work counter: the thread that
 * raises it from 0 delivers, and terminal signals arriving meanwhile are left for queue.b to hand
 * to the downstream. Errors gather in the ErrorCollector and are combined into a
 * CompositeException. Demand requested before the upstream Cancellable exists is parked in
 * requested and forwarded once it arrives.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Enforces the §2.12 and §3.9 rules and serializes events to the downstream subscriber.
 */
public final class SerialSubscriber extends AtomicInteger implements ExtensionInterface, Cancellable {

    private static final long serialVersionUID = -4945028590049415624L;


    public final ExtensionInterface downstream;
    public final ErrorCollector queue;

    public final AtomicLong requested;
    public final AtomicReference subscription;
    public final AtomicBoolean subscribed;

    public volatile boolean done;

    public SerialSubscriber(ExtensionInterface downstream) {
        this.downstream = downstream;
        this.queue = new ErrorCollector();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference();
        this.subscribed = new AtomicBoolean();
    }

    @Override
    public void onNext(Object value) {
        // Only the thread that moves the counter from 0 to 1 emits, and a concurrent onNext is
        // dropped. If a terminal signal came in meanwhile, the counter is still non-zero after the
        // decrement, so queue.b runs.
        if (this.get() == 0 && this.compareAndSet(0, 1)) {
            this.downstream.onNext(value);
            if (this.decrementAndGet() != 0) {
                queue.b(downstream);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Setting done first stops any later cancel from reaching the upstream subscription.
        done = true;
        boolean added = false;
        // Combine with any error already stored unless the collector has been terminated.
        outer:
        while (true) {
            Throwable current = (Throwable) queue.get();
            // When the collector holds ErrorMarkers.b, t is not stored and goes to Preconditions.M
            // instead.
            if (current == ErrorMarkers.b) {
                break;
            }
            Throwable combined = current == null ? t : new CompositeException(current, t);
            while (true) {
                if (queue.compareAndSet(current, combined)) {
                    added = true;
                    break outer;
                }
                // If the CAS fails but the value is unchanged, the same swap is retried. If
                // another error landed first, control returns to the outer loop to combine with
                // it.
                if (queue.get() != current) {
                    break;
                }
            }
        }
        if (!added) {
            Preconditions.M(t);
        } else if (getAndIncrement() == 0) {
            queue.b(downstream);
        }
    }

    @Override
    public void onSubscribe(Cancellable cancellable) {
        if (subscribed.compareAndSet(false, true)) {
            // The downstream receives this wrapper rather than the upstream, so its requests and
            // cancels go through the checks here.
            downstream.onSubscribe(this);
            if (SubscriptionHelper.c(subscription, cancellable)) {
                long r = requested.getAndSet(0L);
                if (r != 0L) {
                    cancellable.setTimeout(r);
                }
            }
        } else {
            // A second subscription is cancelled, the first is cancelled through cancel, and the
            // violation is reported.
            cancellable.cancel();
            cancel();
            onError(new IllegalStateException("\u00a72.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void cancel() {
        if (!done) {
            SubscriptionHelper.b(subscription);
        }
    }

    @Override
    public void setTimeout(long n) {
        // Zero or negative demand cancels and errors instead of being forwarded.
        if (n <= 0L) {
            //According to Rule 3.9, it is an error if n is negative or zero.
            cancel();
            onError(new IllegalArgumentException(HttpUtils.concat("\u00a73.9 violated: positive request amount required but it was ", n)));
            return;
        }

        AtomicReference s = subscription;
        AtomicLong r = requested;
        Cancellable a = (Cancellable) s.get();
        if (a != null) {
            a.setTimeout(n);
        } else {
            if (SubscriptionHelper.d(n)) {
                Preconditions.b(r, n);
                // After parking demand, the subscription is re-read in case onSubscribe set it
                // concurrently. The getAndSet(0) makes only one of the two threads forward the
                // parked amount.
                a = (Cancellable) s.get();
                if (a != null) {
                    long r1 = r.getAndSet(0L);
                    if (r1 != 0L) {
                        a.setTimeout(r1);
                    }
                }
            }
        }
    }

    @Override
    public void onComplete() {
        done = true;
        if (getAndIncrement() == 0) {
            queue.b(downstream);
        }
    }
}
