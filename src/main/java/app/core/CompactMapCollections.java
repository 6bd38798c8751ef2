/*
 * Adapts either backing collection to the index-based operations of AbstractMapView, choosing the
 * cast by kind on every call.
 */
package app.core;

import androidx.collection.ArraySet;

/**
 * The index access of a CompactArrayMap (kind 0) or of an ArraySet (any other kind), whose
 * element is both key and value.
 */
public final class CompactMapCollections extends AbstractMapView {
    public final int kind;
    public final Object backing;

    public CompactMapCollections(Object backing, int kind) {
        this.kind = kind;
        this.backing = backing;
    }

    @Override
    public int colSize() {
        return this.kind == 0 ? ((CompactArrayMap) this.backing).size() : ((ArraySet) this.backing).size();
    }

    @Override
    public Object colGet(int index, int which) {
        // An ArraySet entry is its own key and value, so which is ignored here.
        if (this.kind != 0) {
            return ((ArraySet) this.backing).valueAt(index);
        }
        CompactArrayMap map = (CompactArrayMap) this.backing;
        // which 0 asks for the key and any other value asks for the value; for example, index 2
        // with which 1 gives the third entry's value.
        return which == 0 ? map.keyAt(index) : map.valueAt(index);
    }

    @Override
    public void colRemove(int index) {
        // Removes from the backing map or set itself, so the change shows there directly.
        if (this.kind == 0) {
            ((CompactArrayMap) this.backing).removeAt(index);
        } else {
            ((ArraySet) this.backing).removeAt(index);
        }
    }

    @Override
    public void clear() {
        if (this.kind == 0) {
            ((CompactArrayMap) this.backing).clear();
        } else {
            ((ArraySet) this.backing).clear();
        }
    }
}
