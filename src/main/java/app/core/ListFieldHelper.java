/*
 * Manages list-valued fields of an object, reached by memory offset through UnsafeMemory: it hands
 * out a list that can be added to, merges one object's list into another's, and freezes a list.
 * getMutableListWithCapacity is the shared step. It swaps an empty, unmodifiable or flag-frozen
 * list in the field for a writable one with spare room, so that later adds land in the object's
 * own list. clearList goes the other way, leaving the field as a read-only view or with its
 * mutable flag cleared.
 */
package app.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldHelper extends MemoryAccessor {
    public static final Class<?> unmodifiableListClass =
            Collections.unmodifiableList(Collections.emptyList()).getClass();

    // Returns the list stored at the offset, replacing it with a mutable copy that has
    // room for the given number of further items where needed.
    public static List getMutableListWithCapacity(
            int capacity, long offset, Object target) {
        List result = (List) UnsafeMemory.getObject(offset, target);
        // Any empty list is replaced, even a mutable one, with a new list of the matching family
        // sized for capacity items.
        if (result.isEmpty()) {
            if (result instanceof ItemList) {
                result = new ItemArrayList(capacity);
            } else if ((result instanceof NonBoxingList && result instanceof MutableList)) {
                result = ((MutableList) result).withCapacity(capacity);
            } else {
                result = new ArrayList(capacity);
            }
            UnsafeMemory.putObject(offset, target, result);
            return result;
        }
        // A list wrapped by Collections.unmodifiableList is copied into an ArrayList with room for
        // its items plus capacity. For example, 3 items and capacity 10 give room for 13.
        if (unmodifiableListClass.isAssignableFrom(result.getClass())) {
            ArrayList copy = new ArrayList(result.size() + capacity);
            copy.addAll(result);
            UnsafeMemory.putObject(offset, target, copy);
            return copy;
        }
        if (result instanceof ReadOnlyListWrapper) {
            ItemArrayList itemList = new ItemArrayList(result.size() + capacity);
            itemList.addAll((ReadOnlyListWrapper) result);
            UnsafeMemory.putObject(offset, target, itemList);
            return itemList;
        } else if (result instanceof NonBoxingList && result instanceof MutableList) {
            MutableList immutable = (MutableList) result;
            // A list whose isMutable flag was cleared by clearList is replaced by a larger copy,
            // while a still-mutable one is returned as it is.
            if (!((AbstractMutableList) immutable).isMutable) {
                result = immutable.withCapacity(result.size() + capacity);
                UnsafeMemory.putObject(offset, target, result);
            }
            return result;
        }
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void clearList(long offset, Object message) {
        List list = (List) UnsafeMemory.getObject(offset, message);
        if (list instanceof ItemList) {
            list = ((ItemList) list).copy();
        } else if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
            return;
        } else if (list instanceof NonBoxingList && list instanceof MutableList) {
            MutableList mutable = (MutableList) list;
            // The flag is cleared in place instead of wrapping the list, and the next
            // getMutableListWithCapacity call copies the list because of it.
            if (((AbstractMutableList) mutable).isMutable) {
                ((AbstractMutableList) mutable).isMutable = false;
            }
            return;
        } else {
            // Any other list is wrapped read-only and stored back in the field.
            list = Collections.unmodifiableList(list);
        }
        UnsafeMemory.putObject(offset, message, list);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void mergeList(long offset, Object target, Object source) {
        List current = (List) UnsafeMemory.getObject(offset, source);
        // The target's list is first made writable, with room for every item of the source.
        List mergedWithCapacity = getMutableListWithCapacity(current.size(), offset, target);
        int currentSize = mergedWithCapacity.size();
        int newSize = current.size();
        // Items are appended only when both lists already hold items.
        if (currentSize > 0 && newSize > 0) {
            mergedWithCapacity.addAll(current);
        }
        // When the target's list is empty, the target field receives the source's list object
        // itself, so both objects then share one instance.
        if (currentSize <= 0) {
            mergedWithCapacity = current;
        }
        UnsafeMemory.putObject(offset, target, mergedWithCapacity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final List getList(long offset, Object target) {
        // The default spare room for a plain get is 10 items.
        return getMutableListWithCapacity(10, offset, target);
    }
}
