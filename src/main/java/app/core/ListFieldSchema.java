/*
 * Handles list-typed fields addressed by a memory offset inside an object, read and written
 * through UnsafeMemory. getMutableList swaps the stored list for a growable one when it is empty,
 * unmodifiable or frozen. The merge and list-access methods go through getMutableList, while
 * putObject freezes the stored list instead.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends FieldAccessor {
    /**
     * The class of an unmodifiable wrapper. Lists of this class or a subclass are copied before
     * they grow, and putObject leaves them as they are.
     */
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    /**
     * size is the number of elements about to be added and sizes any new list. The returned list
     * is always the one stored at pos afterwards.
     */
    public static List getMutableList(int size, long pos, Object target) {
        List list = (List) UnsafeMemory.getObject(pos, target);
        // An empty list is replaced whatever its kind, sized to exactly size.
        if (list.isEmpty()) {
            List newList = list instanceof ItemList ? new ItemArrayList(size) : ((list instanceof NonBoxingList) && (list instanceof MutableList) ? ((MutableList) list).withCapacity(size) : new ArrayList(size));
            UnsafeMemory.putObject(pos, target, newList);
            return newList;
        }
        if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            List newList = new ArrayList(list.size() + size);
            newList.addAll(list);
            UnsafeMemory.putObject(pos, target, newList);
            return newList;
        }
        if (list instanceof ReadOnlyListWrapper) {
            List newList = new ItemArrayList(list.size() + size);
            newList.addAll((ReadOnlyListWrapper) list);
            UnsafeMemory.putObject(pos, target, newList);
            return newList;
        }
        if (!(list instanceof NonBoxingList) || !(list instanceof MutableList)) {
            return list;
        }
        MutableList protobufList = (MutableList) list;
        // A mutable list is returned in place. A frozen one is replaced by withCapacity of its
        // current size plus size.
        if (((AbstractMutableList) protobufList).isMutable) {
            return list;
        }
        List newList = protobufList.withCapacity(list.size() + size);
        UnsafeMemory.putObject(pos, target, newList);
        return newList;
    }

    @Override
    public final void putObject(long offset, Object message) {
        List list = (List) UnsafeMemory.getObject(offset, message);
        if (list instanceof ItemList) {
            list = ((ItemList) list).copy();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else if ((list instanceof NonBoxingList) && (list instanceof MutableList)) {
            AbstractMutableList base = (AbstractMutableList) list;
            if (base.isMutable) {
                base.isMutable = false;
            }
            return;
        } else {
            list = Collections.unmodifiableList(list);
        }
        UnsafeMemory.putObject(offset, message, list);
    }

    @Override
    public final void putObjectPair(long offset, Object target, Object source) {
        List sourceList = (List) UnsafeMemory.getObject(offset, source);
        // When target was empty, its field ends up holding the source list object itself: target
        // [] and source [a, b] leave both fields pointing at one list. Otherwise the source
        // elements are appended to the target's list.
        List targetList = getMutableList(sourceList.size(), offset, target);
        int size = targetList.size();
        int size2 = sourceList.size();
        if (size > 0 && size2 > 0) {
            targetList.addAll(sourceList);
        }
        if (size > 0) {
            sourceList = targetList;
        }
        UnsafeMemory.putObject(offset, target, sourceList);
    }

    @Override
    public final List getObjectList(long offset, Object message) {
        return getMutableList(10, offset, message);
    }
}
