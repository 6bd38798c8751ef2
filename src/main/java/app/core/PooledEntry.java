/*
 * Reusable holder of two ViewPosition2 values and a flags int. obtain() takes an instance from the
 * shared pool and allocates a new one only when the pool returns null.
 */
package app.core;

public final class PooledEntry {
    public static final ObjectPool POOL = new ObjectPool(20, 1);
    public ViewPosition2 first;
    public ViewPosition2 second;
    public int flags;

    public static PooledEntry obtain() {
        PooledEntry entry = (PooledEntry) POOL.acquire();
        return entry == null ? new PooledEntry() : entry;
    }
}
