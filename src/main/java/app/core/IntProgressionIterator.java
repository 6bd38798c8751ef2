/*
 * Iterates an arithmetic int progression from a start value to an inclusive end by a fixed step,
 * yielding boxed Integers through next. remove always throws, because the sequence is read-only.
 * The last value is detected only by equality with end, so end must be start plus a whole number
 * of steps.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator<Object>, kotlin.jvm.internal.markers.KMappedMarker
{
    public boolean hasNext;
    public final int step;
    public final int end;
    public int next;
    
    /**
     * The range is empty when start lies past end in the step's direction; then next is set to end
     * and hasNext is false. For example, (5, 1, 1) is empty.
     */
    public IntProgressionIterator(final int next, final int end, final int step) {
        this.step = step;
        this.end = end;
        boolean hasNext;
        if (step > 0) {
            hasNext = next <= end;
        }
        else {
            hasNext = next >= end;
        }
        this.hasNext = hasNext;
        int initial = next;
        if (!this.hasNext) {
            initial = end;
        }
        this.next = initial;
    }
    
    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }
    
    public final int nextInt() {
        final int next = this.next;
        // Reaching end yields it once and clears hasNext. For example, (1, 5, 2) yields 1, 3 and
        // 5, and the following call throws NoSuchElementException.
        if (next == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
            return next;
        }
        else {
            this.next = this.step + next;
        }
        return next;
    }
    
    public final Object nextBoxed() {
        return this.nextInt();
    }
    
    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final Object next() {
        return this.nextBoxed();
    }
    
    @Override
    public final void remove() {
        // Always ends in UnsupportedOperationException from throwReadOnly.
        this.throwReadOnly();
        throw null;
    }
}
