/*
 * Fixed-size segment of permit slots in a linked chain, with each slot held in an atomic array of
 * SEGMENT_SIZE entries.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class PermitSegment extends LinkedSegment {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(PermitConstants.SEGMENT_SIZE);
    public PermitSegment(long id,PermitSegment prev,int pointers) {
        super(id,prev,pointers);
    }

    @Override
    public final int slotCount() {
        return PermitConstants.SEGMENT_SIZE;
    }

    @Override
    public final void clearSlot(int index,ClassLoaderHolder endedBefore) {
        // A cleared slot holds the CANCELLED marker rather than null, and the second argument
        // plays no part. onSlotCleaned runs afterward.
        MarkerSymbol sbyte = PermitConstants.CANCELLED;
        slots.set(index,sbyte);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }
}
