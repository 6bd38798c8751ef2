/*
 * Keeps non-null objects in a power-of-two array with linear probing: add hashes an object to a
 * home slot, walks forward to an equal entry or an empty slot, and doubles the table once size
 * reaches three quarters of capacity. backShift removes by pulling later chain entries back, so
 * each remaining entry stays reachable from its home slot.
 */
package app.core;

public final class ObjectHashSet {
    public int mask;
    public int size;
    public int threshold;
    public Object[] table;

    public ObjectHashSet() {
        // 15 has 28 leading zeros, so capacity is 1 << 4 = 16, mask 15 and threshold 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        mask = capacity - 1;
        threshold = (int) ((float)capacity * 0.75f);
        table = new Object[capacity];
    }

    public final void add(Object obj) {
        Object[] arr = table;
        int m = mask;
        // The multiply scrambles the hash and the xor folds its top 16 bits into the bottom ones,
        // so hashes differing only in high bits still spread in a small table.
        int hash = obj.hashCode() * -1640531527;
        int idx = (hash ^ (hash >>> 16)) & m;
        Object existing = arr[idx];
        // An equal entry on the chain returns without change; an empty slot breaks out with idx
        // pointing at it.
        probe:
        if (existing != null) {
            if (existing.equals(obj)) return;
            do {
                idx = (idx + 1) & m;
                existing = arr[idx];
                if (existing == null) break probe;
            } while (!existing.equals(obj));
            return;
        }
        arr[idx] = obj;
        int newSize = size + 1;
        size = newSize;
        if (newSize >= threshold) {
            Object[] oldTable = table;
            int oldCapacity = oldTable.length;
            int newCapacity = oldCapacity << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            int remaining = newSize;
            // Scans old slots downward, taking exactly newSize non-null entries; they are already
            // distinct, so no equality checks are needed.
            while (remaining-- != 0) {
                do {
                    oldCapacity--;
                } while (oldTable[oldCapacity] == null);
                int oldHash = oldTable[oldCapacity].hashCode() * -1640531527;
                int newIdx = (oldHash ^ (oldHash >>> 16)) & newMask;
                if (newTable[newIdx] != null) {
                    do {
                        newIdx = (newIdx + 1) & newMask;
                    } while (newTable[newIdx] != null);
                }
                newTable[newIdx] = oldTable[oldCapacity];
            }
            mask = newMask;
            threshold = (int) ((float)newCapacity * 0.75f);
            table = newTable;
        }
    }

    // Clears the slot at pos and moves later entries of the probe chain back into the gap.
    public final void backShift(int pos, int mask, Object[] table) {
        size--;
        while (true) {
            int next = (pos + 1) & mask;
            Object entry;
            while (true) {
                entry = table[next];
                if (entry == null) {
                    table[pos] = null;
                    return;
                }
                int hash = entry.hashCode() * -1640531527;
                int home = (hash ^ (hash >>> 16)) & mask;
                // The entry at next may fill the gap at pos only if its home is not cyclically in
                // (pos, next]; the two branches cover runs that do and don't wrap. With pos 3 and
                // next 5, home 4 keeps it and home 2 moves it.
                if (pos <= next) {
                    if (pos >= home || home > next) {
                        break;
                    }
                    next = (next + 1) & mask;
                } else {
                    if (pos >= home && home > next) {
                        break;
                    }
                    next = (next + 1) & mask;
                }
            }
            // The moved entry's old slot becomes the new gap, until an empty slot ends the chain.
            table[pos] = entry;
            pos = next;
        }
    }
}
