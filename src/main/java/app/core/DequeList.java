/*
 * Serves as the List base for CircularDeque: it casts this to CircularDeque, a ring buffer of
 * elements with a head slot and a size, so only that subclass can use it. remove(int) takes out
 * one element by logical position and closes the gap by moving whichever side is shorter, keeping
 * the order of the rest.
 */
package app.core;

import java.util.AbstractList;
import kotlin.collections.ArraysKt;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class DequeList extends AbstractList implements List, kotlin.jvm.internal.markers.KMappedMarker
{
    @Override
    public final Object remove(final int n) {
        final CircularDeque deque = (CircularDeque)this;
        // Rejects n outside 0 to size - 1 before any slot is touched.
        MultiFunction.checkIndex(n, deque.size);
        // Removing the last element clears its slot and lowers size, with no shifting and no
        // change to head.
        if (n == Preconditions.lastIndex(deque)) {
            if (!deque.isEmpty()) {
                final int head = deque.head;
                final int index = deque.physicalIndex(head + Preconditions.lastIndex(deque));
                final Object[] elements = deque.elements;
                final Object removed = elements[index];
                elements[index] = null;
                --deque.size;
                return removed;
            }
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        else {
            if (n == 0) {
                return deque.removeFirst();
            }
            final int index = deque.physicalIndex(deque.head + n);
            final Object[] elements = deque.elements;
            final Object removed = elements[index];
            // Positions below half shift the front part one slot toward the gap and advance head;
            // the others shift the back part. Example: capacity 8, head 6, size 5 fills slots 6,
            // 7, 0, 1, 2; removing n = 1 (slot 7) copies slot 6 into 7, clears 6 and sets head to
            // 7.
            final int half = deque.size >> 1;
            if (n < half) {
                final int head = deque.head;
                if (index >= head) {
                    ArraysKt.copyInto(elements, elements, head + 1, head, index);
                }
                else {
                    // The gap lies at a wrapped slot before head: shift slots 0 to index - 1 up
                    // one, move the last array slot into 0, then shift head to the array end up
                    // one.
                    ArraysKt.copyInto(elements, elements, 1, 0, index);
                    final Object[] current = deque.elements;
                    current[0] = current[current.length - 1];
                    final int currentHead = deque.head;
                    ArraysKt.copyInto(current, current, currentHead + 1, currentHead, current.length - 1);
                }
                final Object[] updated = deque.elements;
                final int oldHead = deque.head;
                updated[oldHead] = null;
                deque.head = deque.incrementIndex(oldHead);
            }
            else {
                final int head = deque.head;
                final int last = deque.physicalIndex(Preconditions.lastIndex(deque) + head);
                if (index <= last) {
                    ArraysKt.copyInto(elements, elements, index, index + 1, last + 1);
                }
                else {
                    // The back part wraps past the array end: shift down to the end, bring slot 0
                    // into the last slot, then shift slots 1 to last down one.
                    ArraysKt.copyInto(elements, elements, index, index + 1, elements.length);
                    final Object[] current = deque.elements;
                    current[current.length - 1] = current[0];
                    ArraysKt.copyInto(current, current, 0, 1, last + 1);
                }
                deque.elements[last] = null;
            }
            --deque.size;
            return removed;
        }
    }

    @Override
    public final int size() {
        return ((CircularDeque)this).size;
    }
}
