/*
 * Base class for read-only Collection views. A subclass supplies computeSize and iterator; size
 * and isEmpty both come from computeSize, and contains walks the iterator. Every mutating method
 * throws UnsupportedOperationException. The class also carries Kotlin's KMappedMarker marker
 * interface.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public abstract class ReadOnlyCollection implements Collection, kotlin.jvm.internal.markers.KMappedMarker {

    /**
     * Must agree with the number of elements the iterator yields, since size, isEmpty and the
     * early exit in contains all rely on it.
     */
    public abstract int computeSize();

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Returns false at once when computeSize is 0, without creating an iterator. Otherwise it
     * compares each element with obj through Preconditions.areEqual, stops at the first match and
     * returns false if the iterator runs out.
     */
    @Override
    public boolean contains(Object obj) {
        if (isEmpty()) {
            return false;
        }

        Iterator iterator = iterator();
        do {
            if (!iterator.hasNext()) {
                return false;
            }
        } while (!Preconditions.areEqual(iterator.next(), obj));

        return true;
    }

    /**
     * An empty argument always gives true. Otherwise each element is checked with contains, so the
     * cost is the product of both sizes, and the first missing element returns false.
     */
    @Override
    public final boolean containsAll(Collection collection) {
        Preconditions.checkNotNullParameter(collection, "elements");
        if (((Collection) collection).isEmpty()) {
            return true;
        }

        Iterator iterator = ((Iterable) collection).iterator();

        while (iterator.hasNext()) {
            if (!contains(iterator.next())) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean isEmpty() {
        return computeSize() == 0;
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return computeSize();
    }

    @Override
    public final Object[] toArray() {
        return ArrayConversions.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Preconditions.checkNotNullParameter(array, "array");
        return ArrayConversions.toArray(this, array);
    }

    /**
     * Joins the elements with ", " between brackets, formatting each one through
     * ElementToString(this, 2).
     */
    @Override
    public final String toString() {
        return CollectionJoiner.joinToString(
                this,
                ", ",
                "[",
                "]",
                new ElementToString(this, 2),
                24);
    }
}
