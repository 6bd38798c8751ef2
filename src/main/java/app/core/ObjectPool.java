package app.core;

import androidx.collection.SimpleArrayMap;

/**
 * Built with no arguments it is a small array map (get, put). Built with a size it is a pool of
 * at most that many spare instances (acquire, release); kind 1 refuses an instance that is
 * already pooled.
 */
public class ObjectPool extends SimpleArrayMap {
    private final Object[] pool;
    private final int kind;
    private int poolSize;

    public ObjectPool() {
        this.pool = new Object[0];
        this.kind = 0;
    }

    public ObjectPool(int maxPoolSize, int kind) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
        this.kind = kind;
    }

    /** Returns a pooled instance, or null when the pool is empty. */
    public Object acquire() {
        if (this.poolSize <= 0) {
            return null;
        }
        int last = this.poolSize - 1;
        Object instance = this.pool[last];
        this.pool[last] = null;
        this.poolSize = last;
        return instance;
    }

    /** Keeps the instance for reuse; false when the pool is full. */
    public boolean release(Object instance) {
        if (this.kind == 1) {
            for (int i = 0; i < this.poolSize; i++) {
                if (this.pool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
        }
        if (this.poolSize < this.pool.length) {
            this.pool[this.poolSize++] = instance;
            return true;
        }
        return false;
    }
}
