/*
 * Shared empty group. Every child or group lookup returns the same INSTANCE for any index,
 * including negative ones, and iteration yields no elements, so callers can walk it without null
 * checks.
 */
package app.core;

import java.util.Iterator;

public final class EmptyIterableGroup implements IterableGroup, GroupSource {
    public static final EmptyIterableGroup INSTANCE = new EmptyIterableGroup();

    @Override
    public final IterableGroup getChild(int i) {
        return INSTANCE;
    }

    @Override
    public final IterableGroup getGroup(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return kotlin.collections.EmptyIterator.INSTANCE;
    }
}
