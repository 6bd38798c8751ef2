/*
 * Reads and changes List fields of message objects, found by a raw field offset through
 * UnsafeMemory. The isMutable flag of the stored list decides copy-on-write: getList returns the
 * stored list if it is mutable and otherwise stores and returns a larger copy. clearList only
 * clears that flag, so after it the next getList or a merge into that field works on a copy.
 */
package app.core;

import java.util.List;

/**
 * An accessor class that is used to access and manipulate message fields that are {@code List}
 * types.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ProtoListAccessor extends MemoryAccessor {

    // Marks the stored list immutable instead of removing its elements; the field keeps its
    // contents.
    @Override
    public void clearList(long offset, Object message) {
        MutableList list = (MutableList) UnsafeMemory.getObject(offset, message);
        ((AbstractMutableList) list).isMutable = false;
    }

    @Override
    public void mergeList(long offset, Object message, Object other) {
        MutableList mine = (MutableList) UnsafeMemory.getObject(offset, message);
        MutableList theirs = (MutableList) UnsafeMemory.getObject(offset, other);
        int mySize = mine.size();
        int otherSize = theirs.size();

        // Three outcomes: both non-empty appends the other list's elements; mine empty stores the
        // other message's list object itself; the other empty leaves mine as it was.
        MutableList combined = mine;
        if (mySize > 0 && otherSize > 0) {
            if (!((AbstractMutableList) combined).isMutable) {
                // An immutable list is replaced before appending; for sizes 3 and 2 the copy gets
                // capacity 5.
                combined = combined.withCapacity(mySize + otherSize);
            }
            combined.addAll(theirs);
        }

        // When mine is empty, both messages end up holding the same list object.
        UnsafeMemory.putObject(offset, message, mySize > 0 ? combined : theirs);
    }

    @Override
    public List getList(long offset, Object message) {
        return getMutableList(message, offset);
    }

    // Ensures the field holds a list a caller can modify, replacing it in the message when needed.
    private static MutableList getMutableList(Object message, long offset) {
        MutableList list = (MutableList) UnsafeMemory.getObject(offset, message);
        if (((AbstractMutableList) list).isMutable) {
            return list;
        }
        // Replace the current field with a mutable copy.
        int size = list.size();
        // Growth: an empty list gets capacity 10, otherwise double the size, e.g. size 4 gives 8.
        list = list.withCapacity(size == 0 ? 10 : size * 2);
        UnsafeMemory.putObject(offset, message, list);
        return list;
    }
}
