package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A segment of a linked queue of slots: id orders the segments, prev and next link them. Once
 * every slot is cleaned, the segment unlinks itself; pointers counts the references that keep a
 * segment in place.
 */
public abstract class LinkedSegment {
    public final long id;
    public volatile LinkedSegment prev;
    public volatile LinkedSegment next;
    /** The cleaned slots, plus the pointers shifted left by 16. */
    public final AtomicInteger cleanedAndPointers;

    public LinkedSegment(long id, LinkedSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.cleanedAndPointers = new AtomicInteger(pointers << 16);
    }

    public abstract int slotCount();

    /** Clears slot index when its waiter is cancelled. */
    public abstract void clearSlot(int index, ClassLoaderHolder context);

    /** Counts one more cleaned slot; the segment is unlinked when all are clean and unpointed. */
    public final void onSlotCleaned() {
        if (cleanedAndPointers.incrementAndGet() == slotCount() && next != null) {
            LinkedSegment before = prev;
            LinkedSegment after = next;
            after.prev = before;
            if (before != null) {
                before.next = after;
            }
        }
    }
}
