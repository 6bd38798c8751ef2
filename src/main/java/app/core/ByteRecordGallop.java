package app.core;

/**
 * Finds where a key record belongs in a sorted run of records, probing from hint in steps of
 * 1, 3, 7, ... and then searching the last step by halves.
 */
public final class ByteRecordGallop {
    /** The offset k in the run with run[k - 1] < key <= run[k]: left of any equal records. */
    public static int gallopLeft(byte[] key, int keyIndex, byte[] run, int base, int len, int hint, int recordSize,
            ByteComparator comparator) {
        int lastOfs = 0;
        int ofs = 1;
        if (comparator.compare(key, recordSize, run, keyIndex, base + hint) > 0) {
            int maxOfs = len - hint;
            while (ofs < maxOfs && comparator.compare(key, recordSize, run, keyIndex, base + hint + ofs) > 0) {
                lastOfs = ofs;
                ofs = (ofs << 1) + 1;
                if (ofs <= 0) {
                    ofs = maxOfs;
                }
            }
            ofs = Math.min(ofs, maxOfs);
            lastOfs += hint;
            ofs += hint;
        } else {
            int maxOfs = hint + 1;
            while (ofs < maxOfs && comparator.compare(key, recordSize, run, keyIndex, base + hint - ofs) <= 0) {
                lastOfs = ofs;
                ofs = (ofs << 1) + 1;
                if (ofs <= 0) {
                    ofs = maxOfs;
                }
            }
            ofs = Math.min(ofs, maxOfs);
            int previous = lastOfs;
            lastOfs = hint - ofs;
            ofs = hint - previous;
        }
        // Now run[lastOfs] < key <= run[ofs]; the answer lies in (lastOfs, ofs].
        lastOfs++;
        while (lastOfs < ofs) {
            int middle = lastOfs + ((ofs - lastOfs) >>> 1);
            if (comparator.compare(key, recordSize, run, keyIndex, base + middle) > 0) {
                lastOfs = middle + 1;
            } else {
                ofs = middle;
            }
        }
        return ofs;
    }

    /** The offset k in the run with run[k - 1] <= key < run[k]: right of any equal records. */
    public static int gallopRight(byte[] key, int keyIndex, byte[] run, int base, int len, int hint, int recordSize,
            ByteComparator comparator) {
        int lastOfs = 0;
        int ofs = 1;
        if (comparator.compare(key, recordSize, run, keyIndex, base + hint) < 0) {
            int maxOfs = hint + 1;
            while (ofs < maxOfs && comparator.compare(key, recordSize, run, keyIndex, base + hint - ofs) < 0) {
                lastOfs = ofs;
                ofs = (ofs << 1) + 1;
                if (ofs <= 0) {
                    ofs = maxOfs;
                }
            }
            ofs = Math.min(ofs, maxOfs);
            int previous = lastOfs;
            lastOfs = hint - ofs;
            ofs = hint - previous;
        } else {
            int maxOfs = len - hint;
            while (ofs < maxOfs && comparator.compare(key, recordSize, run, keyIndex, base + hint + ofs) >= 0) {
                lastOfs = ofs;
                ofs = (ofs << 1) + 1;
                if (ofs <= 0) {
                    ofs = maxOfs;
                }
            }
            ofs = Math.min(ofs, maxOfs);
            lastOfs += hint;
            ofs += hint;
        }
        // Now run[lastOfs] <= key < run[ofs]; the answer lies in (lastOfs, ofs].
        lastOfs++;
        while (lastOfs < ofs) {
            int middle = lastOfs + ((ofs - lastOfs) >>> 1);
            if (comparator.compare(key, recordSize, run, keyIndex, base + middle) < 0) {
                ofs = middle;
            } else {
                lastOfs = middle + 1;
            }
        }
        return ofs;
    }
}
