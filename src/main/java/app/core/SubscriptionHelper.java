package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Checks on upstream subscriptions: a request amount must be positive, a subscription is set only
 * once, and a cancelled slot holds CANCELLED.
 */
public enum SubscriptionHelper implements Cancellable {
    CANCELLED;

    @Override
    public void cancel() {
    }

    @Override
    public void setTimeout(long n) {
    }

    public static boolean validate(long n) {
        if (n <= 0L) {
            Preconditions.reportError(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }

    public static boolean d(long n) {
        return validate(n);
    }

    /** True when next may become the subscription; a second one is cancelled and reported. */
    public static boolean validate(Cancellable current, Cancellable next) {
        if (next == null) {
            Preconditions.reportError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.cancel();
            Preconditions.reportError(new IllegalStateException("Subscription already set!"));
            return false;
        }
        return true;
    }

    public static boolean setOnce(AtomicReference slot, Cancellable s) {
        if (slot.compareAndSet(null, s)) {
            return true;
        }
        s.cancel();
        if (slot.get() != CANCELLED) {
            Preconditions.reportError(new IllegalStateException("Subscription already set!"));
        }
        return false;
    }

    public static boolean c(AtomicReference slot, Cancellable s) {
        return setOnce(slot, s);
    }

    /** Puts CANCELLED in the slot and cancels what it held; false if it was cancelled already. */
    public static boolean cancel(AtomicReference slot) {
        Object old = slot.getAndSet(CANCELLED);
        if (old == CANCELLED) {
            return false;
        }
        if (old != null) {
            ((Cancellable) old).cancel();
        }
        return true;
    }

    public static boolean b(AtomicReference slot) {
        return cancel(slot);
    }
}
