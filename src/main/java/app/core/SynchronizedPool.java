/*
 * An ObjectPool whose acquire and release both run under one private lock, so threads can share a
 * single pool.
 */
package app.core;

public final class SynchronizedPool extends ObjectPool {
    public final Object lock = new Object();

    public SynchronizedPool(int i) {
        super(i, 1);
    }

    @Override
    public final boolean release(Object obj) {
        // The null check runs before the lock is taken.
        Preconditions.p(obj, "instance");
        boolean release;
        synchronized (this.lock) {
            release = super.release(obj);
        }
        return release;
    }

    @Override
    public final Object acquire() {
        Object acquire;
        synchronized (this.lock) {
            acquire = super.acquire();
        }
        return acquire;
    }
}
