package app.core;

import java.util.ArrayDeque;

/**
 * The events waiting to be handled: queued ones first, deferred ones after, each with the set of
 * their ids. tracker tells whether an event was reached before (from its parent); deferAll sends
 * every new event to the deferred queue.
 */
public final class PendingEventQueue {
    public final DominatorMergeBase tracker;
    public final boolean deferAll;
    public final ArrayDeque queued = new ArrayDeque();
    public final ArrayDeque deferred = new ArrayDeque();
    public final LongSet queuedIds;
    public final LongSet deferredIds;

    public PendingEventQueue(DominatorMergeBase tracker, boolean deferAll, int expectedElements) {
        this.tracker = tracker;
        this.deferAll = deferAll;
        this.queuedIds = new LongSet(expectedElements);
        this.deferredIds = new LongSet(expectedElements);
    }
}
