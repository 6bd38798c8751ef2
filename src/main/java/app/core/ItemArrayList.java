/*
 * Keeps the items of a message string list in an ArrayList; each item is a String or raw
 * ByteString2 bytes added by addEntry. get decodes bytes as UTF-8 on every read and caches
 * nothing, while getItem and asList hand back the stored objects unchanged. copy makes a frozen
 * list over a fresh ArrayList, so later changes to the source don't reach it, and any change to
 * the copy throws.
 */
package app.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A string list of a message: items are Strings or, as read from the wire, ByteString2 values
 * that get reads decode as UTF-8. A copy is frozen: it rejects changes.
 */
public final class ItemArrayList extends AbstractList implements ItemList, RandomAccess {
    private final ArrayList<Object> items;
    private final boolean frozen;

    public ItemArrayList(int capacity) {
        this(new ArrayList<>(capacity), false);
    }

    private ItemArrayList(ArrayList<Object> items, boolean frozen) {
        this.items = items;
        this.frozen = frozen;
    }

    @Override
    public final Object get(int index) {
        Object item = items.get(index);
        // Bytes are decoded anew on each call, so two gets of one entry give equal but distinct
        // strings.
        return item instanceof ByteString2 ? new String(((ByteString2) item).toByteArray(), ProtoInternal.UTF_8) : item;
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final Object set(int index, Object element) {
        checkMutable();
        return items.set(index, element);
    }

    @Override
    public final void add(int index, Object element) {
        checkMutable();
        items.add(index, element);
        // modCount is raised so AbstractList iterators fail fast after a change in size; set
        // leaves it alone because the size stays the same.
        modCount++;
    }

    @Override
    public final Object remove(int index) {
        checkMutable();
        modCount++;
        return items.remove(index);
    }

    @Override
    public final void addEntry(ByteString2 bytes) {
        checkMutable();
        items.add(bytes);
        modCount++;
    }

    @Override
    public final List asList() {
        // A read-only view of the live items: it shows later changes and holds raw ByteString2
        // entries undecoded.
        return Collections.unmodifiableList(items);
    }

    @Override
    public final ItemList copy() {
        return new ItemArrayList(new ArrayList<>(items), true);
    }

    @Override
    public final Object getItem(int index) {
        return items.get(index);
    }

    private void checkMutable() {
        if (frozen) {
            throw new UnsupportedOperationException();
        }
    }
}
