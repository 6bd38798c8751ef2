/*
 * Access-ordered LinkedHashMap that drops its least recently used entry once an insertion pushes
 * the size past 3000. A null mOwner makes every insertion throw.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    public final CacheOwner mOwner;

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        int size = super.size();
        this.mOwner.getClass();
        return size > 3000;
    }

    public LruMap(CacheOwner owner) {
        super(3000, 0.75F, true);
        this.mOwner = owner;
    }
}
