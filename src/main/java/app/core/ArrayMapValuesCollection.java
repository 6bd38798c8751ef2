/*
 * Presents one column of an AbstractMapView as a java.util.Collection whose reads and removals go
 * straight to that map. Size, isEmpty, toArray and the bulk removals index the map through
 * colSize, colGet(i, 1) and colRemove, while contains and remove get an index from the backing
 * structure of the CompactMapCollections the map is cast to. Adding is refused, so the collection
 * can only shrink or be cleared along with the map. Only the map reference is kept, so changes
 * made through the map show up here at once.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class ArrayMapValuesCollection implements Collection {
    public final AbstractMapView map;

    public ArrayMapValuesCollection(AbstractMapView map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    /**
     * Searches the backing object that kind selects: kind 0 is a CompactArrayMap searched with
     * indexOfValue, and any other kind is an ArraySet searched with indexOf. A negative index
     * means the value is absent. The map must be a CompactMapCollections or the cast fails.
     */
    @Override
    public final boolean contains(Object value) {
        CompactMapCollections collections = (CompactMapCollections) this.map;
        int kind = collections.kind;
        Object backing = collections.backing;
        int index;
        switch (kind) {
            case 0:
                index = ((CompactArrayMap) backing).indexOfValue(value);
                break;
            default:
                index = ((androidx.collection.ArraySet) backing).indexOf(value);
                break;
        }
        return index >= 0;
    }

    /**
     * Stops at the first element that is not contained; an empty argument yields true.
     */
    @Override
    public final boolean containsAll(Collection collection) {
        Iterator iterator = collection.iterator();

        do {
            if (!iterator.hasNext()) {
                return true;
            }
        } while(this.contains(iterator.next()));

        return false;
    }

    @Override
    public final boolean isEmpty() {
        boolean empty;
        if (this.map.colSize() == 0) {
            empty = true;
        } else {
            empty = false;
        }

        return empty;
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(this.map, 1);
    }

    /**
     * Removes only the entry at the index the lookup returns, even if other entries hold an equal
     * value.
     */
    @Override
    public final boolean remove(Object value) {
        AbstractMapView map = this.map;
        CompactMapCollections collections = (CompactMapCollections) map;
        int kind = collections.kind;
        Object backing = collections.backing;
        int index;
        switch (kind) {
            case 0:
                index = ((CompactArrayMap) backing).indexOfValue(value);
                break;
            default:
                index = ((androidx.collection.ArraySet) backing).indexOf(value);
                break;
        }
        if (index >= 0) {
            map.colRemove(index);
            return true;
        }
        return false;
    }

    /**
     * After colRemove(i) the later entries shift down one place, so i and size both step back and
     * the entry now at i is tested again. Example: with size 3 and index 0 removed, i goes to -1
     * and then 0, and size goes to 2.
     */
    @Override
    public final boolean removeAll(Collection collection) {
        AbstractMapView map = this.map;
        int size = map.colSize();
        boolean changed = false;
        int i = 0;

        while(i < size) {
            if (collection.contains(map.colGet(i, 1))) {
                map.colRemove(i);
                --i;
                --size;
                changed = true;
            }

            ++i;
        }

        return changed;
    }

    /**
     * Uses the same shifting walk as removeAll but keeps only the values the argument contains.
     */
    @Override
    public final boolean retainAll(Collection collection) {
        AbstractMapView map = this.map;
        int size = map.colSize();
        boolean changed = false;
        int i = 0;

        while(i < size) {
            if (!collection.contains(map.colGet(i, 1))) {
                map.colRemove(i);
                --i;
                --size;
                changed = true;
            }

            ++i;
        }

        return changed;
    }

    @Override
    public final int size() {
        return this.map.colSize();
    }

    @Override
    public final Object[] toArray() {
        AbstractMapView map = this.map;
        int size = map.colSize();
        Object[] result = new Object[size];

        for(int i = 0; i < size; ++i) {
            result[i] = map.colGet(i, 1);
        }

        return result;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return this.map.toArray(1, array);
    }
}
