/*
 * Lock-free queue built as a chain of segments, where the current segment starts with capacity 8
 * and sits in a volatile field replaced by compare-and-set. Offer, poll and close each work on the
 * current segment. When that segment reports it cannot serve the call, they move the field to its
 * successor and retry. No locks are taken, so several threads may advance the field at once, and
 * the loser of a CAS just rereads it.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater curUpdater;

    private volatile Object _cur = new QueueSegment(8, false);

    static {
        curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    }

    public final boolean offer(Object element) {
        while (true) {
            AtomicReferenceFieldUpdater updater = curUpdater;
            QueueSegment cur = (QueueSegment) updater.get(this);
            int result = cur.offer(element);
            // Segment result codes: 0 means stored, 1 means advance to the next segment, 2 means
            // refuse with false, and anything else retries the same segment.
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result != 2) {
                    continue;
                } else {
                    return false;
                }
            }
            QueueSegment next = cur.next();
            // The CAS loop ends once this thread or another has moved the field off cur; in both
            // cases the outer loop rereads the current segment.
            while (!updater.compareAndSet(this, cur, next)) {
                if (updater.get(this) != cur) {
                    break;
                }
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater updater = curUpdater;
            QueueSegment cur = (QueueSegment) updater.get(this);
            if (cur.close()) {
                return;
            }
            QueueSegment next = cur.next();
            while (!updater.compareAndSet(this, cur, next) && updater.get(this) == cur) {
            }
        }
    }

    public final int size() {
        QueueSegment cur = (QueueSegment) curUpdater.get(this);
        cur.getClass();
        long state = QueueSegment.stateUpdater.get(cur);
        // tail index is in bits 30..59, head index in bits 0..29
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) ((state & 0x3fffffffL) >> 0) & 0x3fffffff;
    }

    public final Object poll() {
        while (true) {
            AtomicReferenceFieldUpdater updater = curUpdater;
            QueueSegment cur = (QueueSegment) updater.get(this);
            Object result = cur.poll();
            // The sentinel means this segment cannot serve the poll, so the field moves to the
            // next segment and the poll is retried there.
            if (result != QueueSegment.SENTINEL) {
                return result;
            }
            QueueSegment next = cur.next();
            while (!updater.compareAndSet(this, cur, next)) {
                if (updater.get(this) != cur) {
                    break;
                }
            }
        }
    }
}
