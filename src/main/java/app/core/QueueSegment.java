package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * One fixed-size ring of a segmented queue. Its state word holds the head index (bits 0-29), the
 * tail index (bits 30-59), a frozen flag (bit 60) and a closed flag (bit 61). A full segment
 * freezes; next then hands out a segment twice its size that holds the remaining elements, and a
 * frozen segment answers poll with SENTINEL so that readers move on to it.
 */
public final class QueueSegment {
    public static final Object SENTINEL = new MarkerSymbol("REMOVE_FROZEN");
    public static final AtomicLongFieldUpdater stateUpdater =
            AtomicLongFieldUpdater.newUpdater(QueueSegment.class, "_state");
    private static final long INDEX_MASK = 0x3fffffffL;
    private static final long FROZEN = 1L << 60;
    private static final long CLOSED = 1L << 61;

    public final int capacity;
    public final boolean singleConsumer;
    private final Object[] array;
    private volatile long _state;
    private QueueSegment next;

    /** capacity must be a power of two. */
    public QueueSegment(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.array = new Object[capacity];
    }

    private long head() {
        return this._state & INDEX_MASK;
    }

    private long tail() {
        return (this._state >> 30) & INDEX_MASK;
    }

    private void setIndices(long head, long tail) {
        this._state = (this._state & (FROZEN | CLOSED)) | (head & INDEX_MASK) | ((tail & INDEX_MASK) << 30);
    }

    /** 0 when stored, 1 when this segment takes no more (use next), 2 when the queue is closed. */
    public synchronized int offer(Object element) {
        long state = this._state;
        if ((state & CLOSED) != 0) {
            return 2;
        }
        if ((state & FROZEN) != 0) {
            return 1;
        }
        long head = head();
        long tail = tail();
        if (((tail - head) & INDEX_MASK) >= this.capacity) {
            this._state = state | FROZEN;
            return 1;
        }
        this.array[(int) (tail & (this.capacity - 1))] = element;
        setIndices(head, tail + 1);
        return 0;
    }

    /** The first element, null when empty, or SENTINEL once this segment is frozen. */
    public synchronized Object poll() {
        if ((this._state & FROZEN) != 0) {
            return SENTINEL;
        }
        long head = head();
        long tail = tail();
        if (head == tail) {
            return null;
        }
        int index = (int) (head & (this.capacity - 1));
        Object element = this.array[index];
        this.array[index] = null;
        setIndices(head + 1, tail);
        return element;
    }

    /** Closes this segment; false when it is frozen, so the next one must be closed instead. */
    public synchronized boolean close() {
        long state = this._state;
        if ((state & FROZEN) != 0 && (state & CLOSED) == 0) {
            return false;
        }
        this._state = state | CLOSED;
        return true;
    }

    /** Freezes this segment and returns the one that follows it, holding what is left. */
    public synchronized QueueSegment next() {
        this._state |= FROZEN;
        if (this.next == null) {
            QueueSegment segment = new QueueSegment(this.capacity * 2, this.singleConsumer);
            for (long i = head(); i != tail(); i = (i + 1) & INDEX_MASK) {
                segment.array[(int) (segment.tail() & (segment.capacity - 1))] = this.array[(int) (i & (this.capacity - 1))];
                segment.setIndices(segment.head(), segment.tail() + 1);
            }
            if ((this._state & CLOSED) != 0) {
                segment._state |= CLOSED;
            }
            this.next = segment;
        }
        return this.next;
    }
}
