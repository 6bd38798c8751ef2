/*
 * Pairs an IndexOwner with an int index, both fixed at construction.
 */
package app.core;

public final class IndexedRef {
    public final IndexOwner owner;
    public final int index;

    public IndexedRef(IndexOwner owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
