package app.core;

/**
 * Lets at most capacity events through in any one second: tryAcquire is false while capacity
 * events were already let through in the second before the given time (milliseconds).
 */
public final class RateCounter {
    private final long[] accepted;
    private int next;
    private int count;

    public RateCounter(int capacity) {
        this.accepted = new long[capacity];
    }

    public final synchronized boolean tryAcquire(long timestamp) {
        if (this.count == this.accepted.length) {
            // next points at the oldest of the full ring.
            if (timestamp - this.accepted[this.next] < 1000L) {
                return false;
            }
        } else {
            this.count++;
        }
        this.accepted[this.next] = timestamp;
        this.next = (this.next + 1) % this.accepted.length;
        return true;
    }
}
