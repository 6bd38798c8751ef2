/*
 * Bidirectional read-only iterator over a ReadOnlyList. Both directions share the parent's index,
 * so nextIndex is the index and previousIndex is one less. Each mutating ListIterator call throws
 * UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {

    public final ReadOnlyList list;

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Decrements before reading. With index 3, previous returns element 2 and leaves the index
        // at 2, so a following next returns that same element.
        return list.get(--this.index);
    }

    @Override
    public final void add(final Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    @Override
    public final void set(final Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ReadOnlyListIterator(final ReadOnlyList list, int n) {
        super(list);
        this.list = list;
        // The start position is checked against the list size before it replaces the parent's
        // starting value of zero.
        MultiFunction.checkPositionIndex(n, list.size());
		this.index = n;
    }
}
