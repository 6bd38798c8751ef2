package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the elements of a filtered sequence that match its filter.
 *
 * An element is produced if the filter returns `sendWhen` for it, and skipped otherwise.
 */
public final class FilteringIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final FilteredSequence predicate;
    public final Iterator source;

    public Object nextItem;

    /** 0 for "done", -1 for "unknown", 1 for "has more" */
    public int state;

    public FilteringIterator(FilteredSequence predicate) {
        this.predicate = predicate;
        this.source = predicate.sequence.iterator();
        this.state = -1;
    }

    /**
     * Pulls from source until an item's filter result equals sendWhen. It then sets state 1, or
     * state 0 when the source is exhausted.
     */
    public void advance() {
        Iterator iterator = source;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            FilteredSequence p = predicate;
            if (((Boolean) p.filter.invoke(item)).booleanValue() == p.sendWhen) {
                nextItem = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public Object next() {
        // Matching is lazy and done once per item, so repeated hasNext calls do not skip items.
        if (state == -1) advance();
        if (state == 0) throw new NoSuchElementException();
        Object result = nextItem;
        // The item is cleared so the iterator holds no reference to it after returning it.
        nextItem = null;
        state = -1;
        return result;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) advance();
        return state == 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
