package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Named values kept by a monitor, such as counters, readable from any thread.
 */
public final class ComputedCache extends ConcurrentHashMap {
    public final int kind;

    public ComputedCache(int kind) {
        this.kind = kind;
    }
}
