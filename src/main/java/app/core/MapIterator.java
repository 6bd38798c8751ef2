package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the keys (which 0) or values (which 1) of a map view by index; remove writes through.
 */
public final class MapIterator implements Iterator {
    public final AbstractMapView map;
    public final int which;
    public int size;
    public int index;
    public boolean canRemove;

    public MapIterator(AbstractMapView map, int which) {
        this.map = map;
        this.which = which;
        this.size = map.colSize();
    }

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.canRemove = true;
        return this.map.colGet(this.index++, this.which);
    }

    @Override
    public void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        this.canRemove = false;
        // The removed entry was the one just returned, so the next one moves down into its place.
        this.map.colRemove(--this.index);
        this.size--;
    }
}
