/*
 * Stores map entries in a doubly linked list of LinkedMapEntry nodes and records every iterator it
 * hands out in a weak map, so that remove can notify live iterators before unlinking. find walks
 * from head through previous links. remove unlinks the found entry and repairs head or tail.
 * equals, hashCode and toString all traverse the list through iterator.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap
implements Iterable {
    /**
     * Iterators are weak keys with a dummy value, so any that are no longer referenced drop out
     * without being unregistered.
     */
    public final WeakHashMap iteratorListeners;
    public int size;
    /**
     * As remove's relinking shows, tail is the node with no previous link and head is the node
     * with no next link.
     */
    public LinkedMapEntry tail;
    public LinkedMapEntry head;

    public SafeIterableMap() {
        this.iteratorListeners = new WeakHashMap();
        this.size = 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap other = (SafeIterableMap)object;
        // Two maps are equal only when they have the same size and pairwise equal entries in
        // iteration order.
        if (this.size != other.size) {
            return false;
        }
        AscendingIterator mapIterator = (AscendingIterator)this.iterator();
        AscendingIterator mapIterator2 = (AscendingIterator)other.iterator();
        while (mapIterator.hasNext() && mapIterator2.hasNext()) {
            Map.Entry entry = (Map.Entry)mapIterator.next();
            Object object3 = mapIterator2.next();
            if ((entry != null || object3 == null) && (entry == null || entry.equals(object3))) continue;
            return false;
        }
        return !mapIterator.hasNext() && !mapIterator2.hasNext();
    }

    public LinkedMapEntry find(Object object) {
        LinkedMapEntry linkedMapEntry;
        for (linkedMapEntry = this.head; linkedMapEntry != null && !linkedMapEntry.key.equals(object); linkedMapEntry = linkedMapEntry.previous) {
        }
        return linkedMapEntry;
    }

    @Override
    public final int hashCode() {
        AscendingIterator mapIterator = (AscendingIterator)this.iterator();
        int n = 0;
        while (mapIterator.hasNext()) {
            n += ((Map.Entry)mapIterator.next()).hashCode();
        }
        return n;
    }

    @Override
    public final Iterator iterator() {
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail, 0);
        // Each call registers the new iterator for removal callbacks, including the calls made
        // inside equals, hashCode and toString.
        this.iteratorListeners.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    public Object remove(Object object) {
        LinkedMapEntry linkedMapEntry = this.find(object);
        if (linkedMapEntry == null) {
            // Null is returned both for a missing key and for a key whose value is null.
            return null;
        }
        --this.size;
        if (!this.iteratorListeners.isEmpty()) {
            // Listeners are called before the entry's links are changed, so they still see its
            // previous and next neighbours.
            for (ResultCallback6 listener : (Set<ResultCallback6>)this.iteratorListeners.keySet()) {
                listener.handle(linkedMapEntry);
            }
        }
        if (linkedMapEntry.next != null) {
            linkedMapEntry.next.previous = linkedMapEntry.previous;
        } else {
            this.head = linkedMapEntry.previous;
        }
        if (linkedMapEntry.previous != null) {
            linkedMapEntry.previous.next = linkedMapEntry.next;
        } else {
            this.tail = linkedMapEntry.next;
        }
        linkedMapEntry.previous = null;
        linkedMapEntry.next = null;
        return linkedMapEntry.value;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("[");
        AscendingIterator mapIterator = (AscendingIterator)this.iterator();
        while (mapIterator.hasNext()) {
            stringBuilder.append(((Map.Entry)mapIterator.next()).toString());
            if (mapIterator.hasNext()) {
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.append("]").toString();
    }
}
