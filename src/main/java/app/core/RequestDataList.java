/*
 * A JSON array that is also a java.util.List: each List method delegates to the ArrayList in
 * items. Nulls, duplicates and index bounds therefore follow ArrayList, and iterators and subList
 * are views of items.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array.
 */
public class RequestDataList extends JsonUtils implements List<Object> {
    /**
     * The only storage; every read and write below goes through it.
     */
    public final List<Object> items = new ArrayList<>();

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public Object get(int index) {
        // An index outside 0 to size()-1 throws IndexOutOfBoundsException.
        return this.items.get(index);
    }

    @Override
    public boolean add(Object item) {
        return this.items.add(item);
    }

    @Override public boolean isEmpty() { return this.items.isEmpty(); }
    @Override public boolean contains(Object o) { return this.items.contains(o); }
    @Override public java.util.Iterator<Object> iterator() { return this.items.iterator(); }
    @Override public Object[] toArray() { return this.items.toArray(); }
    @Override public <T> T[] toArray(T[] a) { return this.items.toArray(a); }
    @Override public boolean remove(Object o) { return this.items.remove(o); }
    @Override public boolean containsAll(java.util.Collection<?> c) { return this.items.containsAll(c); }
    @Override public boolean addAll(java.util.Collection<?> c) { return this.items.addAll(c); }
    @Override public boolean addAll(int index, java.util.Collection<?> c) { return this.items.addAll(index, c); }
    @Override public boolean removeAll(java.util.Collection<?> c) { return this.items.removeAll(c); }
    @Override public boolean retainAll(java.util.Collection<?> c) { return this.items.retainAll(c); }
    @Override public void clear() { this.items.clear(); }
    @Override public Object set(int index, Object element) { return this.items.set(index, element); }
    @Override public void add(int index, Object element) { this.items.add(index, element); }
    @Override public Object remove(int index) { return this.items.remove(index); }
    @Override public int indexOf(Object o) { return this.items.indexOf(o); }
    @Override public int lastIndexOf(Object o) { return this.items.lastIndexOf(o); }
    @Override public java.util.ListIterator<Object> listIterator() { return this.items.listIterator(); }
    @Override public java.util.ListIterator<Object> listIterator(int index) { return this.items.listIterator(index); }
    /**
     * A view, not a copy: its changes show in items, and structural changes made through other
     * methods invalidate it.
     */
    @Override public List<Object> subList(int from, int to) { return this.items.subList(from, to); }

    @Override
    public boolean equals(Object other) {
        // Equal only to another RequestDataList with equal items in the same order, so a plain
        // ArrayList with the same elements does not count as equal.
        return other instanceof RequestDataList && this.items.equals(((RequestDataList) other).items);
    }

    @Override
    public int hashCode() {
        // Same hash as items, so lists that are equal under the check above hash alike.
        return this.items.hashCode();
    }
}
