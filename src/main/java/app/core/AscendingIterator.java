package app.core;

import java.util.Iterator;

/**
 * Walks a SafeIterableMap's entries from start to the end it was given, kind 0 towards the newer
 * entries (along previous), any other kind towards the older ones (along next). Told of each
 * removal, it moves past a removed entry, so the map can change while it walks.
 */
public final class AscendingIterator extends ResultCallback6 implements Iterator {
    public final int kind;
    public LinkedMapEntry nextEntry;
    public LinkedMapEntry expectedEnd;

    public AscendingIterator(LinkedMapEntry start, LinkedMapEntry expectedEnd, int kind) {
        this.nextEntry = start;
        this.expectedEnd = expectedEnd;
        this.kind = kind;
    }

    public final LinkedMapEntry forward(LinkedMapEntry entry) {
        return kind == 0 ? entry.previous : entry.next;
    }

    public final LinkedMapEntry backward(LinkedMapEntry entry) {
        return kind == 0 ? entry.next : entry.previous;
    }

    public final LinkedMapEntry nextNode() {
        if (nextEntry == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(nextEntry);
    }

    @Override
    public final void handle(LinkedMapEntry entry) {
        if (expectedEnd == entry && entry == nextEntry) {
            nextEntry = null;
            expectedEnd = null;
        }
        if (expectedEnd == entry) {
            expectedEnd = backward(expectedEnd);
        }
        if (nextEntry == entry) {
            nextEntry = nextNode();
        }
    }

    @Override
    public final boolean hasNext() {
        return nextEntry != null;
    }

    @Override
    public final Object next() {
        LinkedMapEntry result = nextEntry;
        nextEntry = nextNode();
        return result;
    }
}
