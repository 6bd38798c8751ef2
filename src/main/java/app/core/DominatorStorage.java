package app.core;

/**
 * The dominators found so far, by object id.
 */
public final class DominatorStorage {
    public final DominatorMap map;

    public DominatorStorage(int size) {
        this.map = new DominatorMap(size);
    }
}
