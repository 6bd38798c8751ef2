package app.core;

import java.util.AbstractMap;

/**
 * Subclasses supply storage; values can be read by position with getValueAt below entryCount.
 */
public abstract class BoundedMap extends AbstractMap {
    public static final int DEFAULT_FLAGS = 0;

    public abstract void lock();

    public abstract void release();

    public abstract Object lookup(Object p0);

    public abstract Object putEntry(Comparable p0, Object p1);

    public abstract Object removeKey(Object p0);

    public abstract Object getValueAt(int p0);

    public abstract int entryCount();

    /** Throws when the map may no longer change; checked before an entry is removed. */
    public abstract void checkMutable();
}
