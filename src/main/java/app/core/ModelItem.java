package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a lock-free linked list. next holds the following node, or a descriptor while an
 * operation on it is pending; a lone node points at itself.
 */
public class ModelItem {
    public static final AtomicReferenceFieldUpdater updater =
            AtomicReferenceFieldUpdater.newUpdater(ModelItem.class, Object.class, "next");
    public volatile Object next = this;
    public volatile ModelItem prev = this;

    /** Once this node has been linked in before next, points next back at it. */
    public final void finishAdd(ModelItem next) {
        next.prev = this;
    }
}
