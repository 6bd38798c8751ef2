/*
 * A set view of a SortedArrayMap whose reads and writes go straight to the map. Iterating first
 * copies the array entries and then the overflow entries into a list, so the iterator walks that
 * snapshot. Removing through the iterator deletes the key from the map and leaves the snapshot as
 * it was.
 */
package app.core;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The entries of a sorted array map as a set: the array entries in key order, then the overflow
 * entries. Adding puts the entry's value into the map; removing removes its key.
 */
public final class EntrySetView extends AbstractSet {
    public final SortedArrayMap map;

    public EntrySetView(SortedArrayMap map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        ArrayList entries = new ArrayList(map.getArraySize() + map.overflowMap.size());
        for (int i = 0; i < map.getArraySize(); i++) {
            entries.add(map.getArrayEntry(i));
        }
        for (Object entry : map.overflowEntries()) {
            entries.add(entry);
        }
        final Iterator snapshot = entries.iterator();
        return new Iterator() {
            Map.Entry last;

            @Override
            public boolean hasNext() {
                return snapshot.hasNext();
            }

            @Override
            public Object next() {
                last = (Map.Entry) snapshot.next();
                return last;
            }

            @Override
            public void remove() {
                map.remove(last.getKey());
            }
        };
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final boolean contains(Object o) {
        // Membership looks up the entry's key in the map and compares the value found with the
        // entry's value, first by identity and then with equals.
        Map.Entry entry = (Map.Entry) o;
        Object value = map.get(entry.getKey());
        Object other = entry.getValue();
        return value == other || (value != null && value.equals(other));
    }

    @Override
    public final boolean add(Object o) {
        // An entry already present with an equal value returns false and changes nothing;
        // otherwise put replaces any other value the key held.
        if (contains(o)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        map.put(entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public final boolean remove(Object o) {
        Map.Entry entry = (Map.Entry) o;
        if (!contains(entry)) {
            return false;
        }
        map.remove(entry.getKey());
        return true;
    }

    @Override
    public final void clear() {
        map.clear();
    }
}
