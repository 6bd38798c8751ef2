/*
 * Array-backed list in which size counts the used slots and array may hold spare capacity past
 * them. Mutators pass through checkIsMutable and bump modCount. When the array is full it grows to
 * size*3/2+1. EMPTY is a shared zero-length instance whose mutable flag is turned off in the
 * static block.
 */
package app.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableArrayList extends AbstractMutableList implements RandomAccess {
    /**
     * A common reference to an empty list.
     */
    public static final MutableArrayList EMPTY = new MutableArrayList(new Object[0], 0);
    public Object[] array;
    public int size;

    static {
        // Marks the shared empty list as not mutable; mutators check this flag through
        // checkIsMutable.
        EMPTY.isMutable = false;
    }

    public MutableArrayList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final boolean add(Object element) {
        checkIsMutable();
        if (size == array.length) {
            // For example, a full array of 4 grows to 4*3/2+1 = 7. The +1 lets a zero-length array
            // grow to 1.
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        array[size++] = element;
        modCount++;
        return true;
    }

    @Override
    public final MutableList withCapacity(int capacity) {
        // A capacity below size throws. Otherwise the elements are copied into a new array of the
        // requested length, and a new list with the same size is returned while this one stays
        // unchanged.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        Object[] newArray = Arrays.copyOf(array, capacity);
        return new MutableArrayList(newArray, size);
    }

    public final void checkIndex(int index) {
        // Valid indices are 0 to size-1; slots at size and beyond are spare capacity, not
        // elements.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final Object remove(int index) {
        checkIsMutable();
        checkIndex(index);
        Object old = array[index];
        // Shifts the tail left by one slot; removing the last element needs no copy.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return old;
    }

    @Override
    public final Object set(int index, Object element) {
        checkIsMutable();
        checkIndex(index);
        Object old = array[index];
        array[index] = element;
        modCount++;
        return old;
    }

    @Override
    public final void add(int index, Object element) {
        checkIsMutable();
        // Inserting at index == size is allowed and appends the element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        if (size < array.length) {
            // There is room
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            // There is no room.  Reallocate and copy over in one shot.
            Object[] objects = new Object[size * 3 / 2 + 1];
            // When the array is full, the prefix and the suffix are copied into a new array with a
            // gap at index. For example, size 2 with an insert at 1 gives length 4, with old[0] at
            // 0 and old[1] at 2.
            System.arraycopy(array, 0, objects, 0, index);
            System.arraycopy(array, index, objects, index + 1, size - index);
            array = objects;
        }
        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public final int size() {
        return size;
    }
}
