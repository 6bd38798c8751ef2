/*
 * Iterator over either a ReadOnlyList or an Object array. The choice is made by kind, 0 for the
 * list and 1 for the array, and is fixed by the constructor used. Both variants advance a shared
 * index that starts at zero, and both reject remove. ReadOnlyListIterator builds on the list
 * variant and moves the same index backwards.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReadOnlyIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {

	public final Object collection;
    /**
     * Position of the next element. It is public and mutable so that the subclass can set and
     * rewind it.
     */
    public int index;
    public final int kind;

    @Override
    public final boolean hasNext() {
		boolean hasNext = true;
        Object objects;
        switch ( kind ) {
            case 0:
				objects = collection;
				if ( index >= ((ReadOnlyList) objects).size() ) {
					hasNext = false;
				}
				return hasNext;
            default:
				objects = collection;
                // Array variant: true while the index is below the length, so an empty array
                // reports false at once.
                hasNext = (index < ((Object[]) objects).length) ? hasNext : false;
                return hasNext;
        }
    }

    @Override
    public final Object next() {
        Object objects;
        Object value;
        switch (this.kind) {
            case 0: {
                // The list variant checks first, so a call past the end throws
                // NoSuchElementException without moving the index.
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                objects = this.collection;
                return ((ReadOnlyList) objects).get(this.index++);
            }
            default: {
                try {
                    objects = this.collection;
                    value = ((Object[]) objects)[index++];
                }
                catch (ArrayIndexOutOfBoundsException ex) {
                    // Undoes the post-increment so a failed call leaves the index unchanged. For a
                    // length-2 array at index 2, the index becomes 3 before the access fails, and
                    // the catch sets it back to 2.
                    --index;
                    throw new NoSuchElementException(ex.getMessage());
                }
                return value;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

    public ReadOnlyIterator(final Object[] array) {
        super();
        this.kind = 1;
        // Only the array form rejects null up front; the list form stores its argument as given.
        Preconditions.checkNotNullParameter(array, "array");
        this.collection = array;
    }

    public ReadOnlyIterator(final ReadOnlyList collection) {
        super();
        this.kind = 0;
        this.collection = collection;
    }
}
