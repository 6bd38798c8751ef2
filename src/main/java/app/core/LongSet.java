/*
 * Zero marks an empty slot in keys, so the value zero is tracked by hasZero instead and still
 * counted in size. Other values use linear probing from a mixed hash masked to the power-of-two
 * length. add doubles the table once it is more than three-quarters full. remove re-inserts the
 * run after a freed slot, so lookups still stop only at real empty slots.
 */
package app.core;

/**
 * A set of long values, kept in an open-addressing table without boxing.
 */
public final class LongSet {
    private long[] keys;
    private boolean hasZero;
    private int size;

    public LongSet(int expectedElements) {
        int capacity = 4;
        // Picks the smallest power of two of at least 4 whose three-quarters holds the expected
        // count: expecting 10 tries 4, then 8, then stops at 16, since 16*3/4 = 12 ≥ 10.
        while (capacity * 3 / 4 < Math.max(expectedElements, 1)) {
            capacity <<= 1;
        }
        this.keys = new long[capacity];
    }

    /**
     * Adds the value; true when it was not there before.
     */
    public boolean add(long value) {
        if (value == 0L) {
            boolean added = !this.hasZero;
            this.hasZero = true;
            if (added) {
                this.size++;
            }
            return added;
        }
        // The mask works because the table length is always a power of two.
        int mask = this.keys.length - 1;
        int slot = hash(value) & mask;
        while (this.keys[slot] != 0L) {
            if (this.keys[slot] == value) {
                return false;
            }
            slot = (slot + 1) & mask;
        }
        this.keys[slot] = value;
        this.size++;
        // The table grows after the insert: with 16 slots the 13th key gives 52 > 48, and the
        // table doubles to 32.
        if (this.size * 4 > this.keys.length * 3) {
            grow();
        }
        return true;
    }

    public boolean contains(long value) {
        if (value == 0L) {
            return this.hasZero;
        }
        int mask = this.keys.length - 1;
        int slot = hash(value) & mask;
        while (this.keys[slot] != 0L) {
            if (this.keys[slot] == value) {
                return true;
            }
            slot = (slot + 1) & mask;
        }
        return false;
    }

    /**
     * Removes the value; true when it was there.
     */
    public boolean remove(long value) {
        if (value == 0L) {
            boolean removed = this.hasZero;
            this.hasZero = false;
            if (removed) {
                this.size--;
            }
            return removed;
        }
        int mask = this.keys.length - 1;
        int slot = hash(value) & mask;
        // Stops at the value or at an empty slot; the table is never allowed to fill up, so an
        // empty slot is always reached.
        while (this.keys[slot] != value) {
            if (this.keys[slot] == 0L) {
                return false;
            }
            slot = (slot + 1) & mask;
        }
        this.keys[slot] = 0L;
        this.size--;
        // The keys after the freed slot are put back, so a lookup never stops at the gap.
        for (int next = (slot + 1) & mask; this.keys[next] != 0L; next = (next + 1) & mask) {
            long key = this.keys[next];
            this.keys[next] = 0L;
            // Each later key in the run is lifted out and put in the first empty slot from its
            // home, which may be its old slot or the freed one.
            int free = hash(key) & mask;
            while (this.keys[free] != 0L) {
                free = (free + 1) & mask;
            }
            this.keys[free] = key;
        }
        return true;
    }

    private void grow() {
        long[] old = this.keys;
        this.keys = new long[old.length * 2];
        int mask = this.keys.length - 1;
        for (long key : old) {
            if (key != 0L) {
                int slot = hash(key) & mask;
                while (this.keys[slot] != 0L) {
                    slot = (slot + 1) & mask;
                }
                this.keys[slot] = key;
            }
        }
    }

    private static int hash(long value) {
        // Multiplying by an odd 64-bit constant and folding in the high half spreads nearby values
        // across the low bits that the mask keeps.
        long h = value * 0x9E3779B97F4A7C15L;
        return (int) (h ^ (h >>> 32));
    }
}
