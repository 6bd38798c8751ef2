/*
 * Uses linear probing over power-of-two arrays, with key 0 marking an empty slot; setDominator
 * inserts or overwrites and doubles both arrays once they pass half full.
 */
package app.core;

/**
 * Object ids and the id of each one's dominator (0 for none), in an open-addressing table whose
 * slots index both arrays. Object ids are never 0.
 */
public final class DominatorMap {
    private long[] keys;
    public long[] dominators;
    private int size;

    public DominatorMap(int expectedElements) {
        // Picks the smallest power of two, at least 4, whose half covers the expected count: for 5
        // it goes 4, 8, 16, since 8/2 is still below 5.
        int capacity = 4;
        while (capacity / 2 < Math.max(expectedElements, 1)) {
            capacity <<= 1;
        }
        this.keys = new long[capacity];
        this.dominators = new long[capacity];
    }

    /**
     * The slot of objectId, or -1 when it has none.
     */
    public int indexOf(long objectId) {
        int mask = this.keys.length - 1;
        int slot = slotOf(objectId, mask);
        while (this.keys[slot] != 0L) {
            if (this.keys[slot] == objectId) {
                return slot;
            }
            // The mask wraps the probe; it ends at an empty slot, which always exists because the
            // table is at most half full between calls.
            slot = (slot + 1) & mask;
        }
        return -1;
    }

    public void setDominator(long objectId, long dominatorId) {
        int mask = this.keys.length - 1;
        int slot = slotOf(objectId, mask);
        while (this.keys[slot] != 0L && this.keys[slot] != objectId) {
            slot = (slot + 1) & mask;
        }
        if (this.keys[slot] == 0L) {
            this.keys[slot] = objectId;
            this.size++;
        }
        this.dominators[slot] = dominatorId;
        // Growing reinserts every key into new slots, so a slot from indexOf is valid only until
        // the next insert that grows the table.
        if (this.size * 2 > this.keys.length) {
            long[] oldKeys = this.keys;
            long[] oldDominators = this.dominators;
            this.keys = new long[oldKeys.length * 2];
            this.dominators = new long[oldKeys.length * 2];
            this.size = 0;
            for (int i = 0; i < oldKeys.length; i++) {
                if (oldKeys[i] != 0L) {
                    setDominator(oldKeys[i], oldDominators[i]);
                }
            }
        }
    }

    private static int slotOf(long value, int mask) {
        long h = value * 0x9E3779B97F4A7C15L;
        return (int) (h ^ (h >>> 32)) & mask;
    }
}
