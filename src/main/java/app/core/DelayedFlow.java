package app.core;

/**
 * A reference found in a heap object: the id of the object it points to, whether a reference
 * matcher named it, and what tells the reference's details when they are asked for.
 */
public final class DelayedFlow {
    public final long objectId;
    public final boolean matched;
    public final LazyItemProvider details;

    public DelayedFlow(long objectId, boolean matched, LazyItemProvider details) {
        this.objectId = objectId;
        this.matched = matched;
        this.details = details;
    }
}
