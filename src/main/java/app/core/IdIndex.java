package app.core;

import java.util.Arrays;

/**
 * Object ids with three long values each (where the record starts in the file and two more).
 * Entries are added in any order; toSink sorts them by id, after which indexOf finds an id by
 * binary search.
 */
public final class IdIndex {
    private long[] ids;
    private long[] positions;
    private long[] firsts;
    private long[] seconds;
    private int size;

    public IdIndex(int expectedSize) {
        int capacity = Math.max(expectedSize, 4);
        this.ids = new long[capacity];
        this.positions = new long[capacity];
        this.firsts = new long[capacity];
        this.seconds = new long[capacity];
    }

    public final void add(long id, long position, long first, long second) {
        if (this.size == this.ids.length) {
            int capacity = this.size * 2;
            this.ids = Arrays.copyOf(this.ids, capacity);
            this.positions = Arrays.copyOf(this.positions, capacity);
            this.firsts = Arrays.copyOf(this.firsts, capacity);
            this.seconds = Arrays.copyOf(this.seconds, capacity);
        }
        this.ids[this.size] = id;
        this.positions[this.size] = position;
        this.firsts[this.size] = first;
        this.seconds[this.size] = second;
        this.size++;
    }

    /**
     * Sorts the entries by id and returns this index, ready for lookups.
     */
    public final IdIndex toSink() {
        Integer[] order = new Integer[this.size];
        for (int i = 0; i < this.size; i++) {
            order[i] = i;
        }
        final long[] keys = this.ids;
        Arrays.sort(order, (a, b) -> Long.compare(keys[a], keys[b]));
        long[] ids = new long[this.size];
        long[] positions = new long[this.size];
        long[] firsts = new long[this.size];
        long[] seconds = new long[this.size];
        for (int i = 0; i < this.size; i++) {
            int from = order[i];
            ids[i] = this.ids[from];
            positions[i] = this.positions[from];
            firsts[i] = this.firsts[from];
            seconds[i] = this.seconds[from];
        }
        this.ids = ids;
        this.positions = positions;
        this.firsts = firsts;
        this.seconds = seconds;
        return this;
    }

    /**
     * The index of id, or -1 when it is not here.
     */
    public final int indexOf(long id) {
        int index = Arrays.binarySearch(this.ids, 0, this.size, id);
        return index < 0 ? -1 : index;
    }

    public final int size() {
        return this.size;
    }

    public final long id(int index) {
        return this.ids[index];
    }

    public final long position(int index) {
        return this.positions[index];
    }

    public final long first(int index) {
        return this.firsts[index];
    }

    public final long second(int index) {
        return this.seconds[index];
    }

    /**
     * The positions of the entries, 0 to size() - 1, in order.
     */
    public final ProviderStream entries() {
        return () -> new java.util.Iterator() {
            private int next;

            @Override
            public boolean hasNext() {
                return this.next < size;
            }

            @Override
            public Object next() {
                if (this.next >= size) {
                    throw new java.util.NoSuchElementException();
                }
                return this.next++;
            }
        };
    }
}
