package app.core;

/**
 * Keeps each object's immediate dominator while a heap graph is walked: each time an object is
 * reached again, its dominator becomes the one both paths share.
 */
public abstract class DominatorMergeBase {
    /**
     * Records dominatorId as reaching objectId; true when objectId had been reached before.
     */
    public abstract boolean mergeDominators(long objectId, long dominatorId);
}
