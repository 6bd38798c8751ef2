package app.core;

import java.util.NoSuchElementException;

/**
 * A list kept in a ring buffer: elements[head] is the first element, and the rest follow,
 * wrapping past the end of the array.
 */
public final class CircularDeque extends DequeList {
    public int head;
    public Object[] elements = new Object[0];
    public int size;

    /**
     * The array slot of a position counted from index 0, wrapped once past the end.
     */
    public final int physicalIndex(int index) {
        return index >= elements.length ? index - elements.length : index;
    }

    public final int incrementIndex(int index) {
        return index == elements.length - 1 ? 0 : index + 1;
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return elements[physicalIndex(head + index)];
    }

    public final Object removeFirst() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object first = elements[head];
        elements[head] = null;
        head = incrementIndex(head);
        size--;
        return first;
    }
}
