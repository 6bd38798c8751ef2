package app.core;

import java.util.Iterator;

/**
 * Walks nodes along their next links, starting at list.tail. While first is true, the head has
 * not been returned yet.
 */
public final class NodeIterator extends ResultCallback6 implements Iterator {

    public final SafeIterableMap list;
    public LinkedMapEntry current;
    public boolean first = true;

    public NodeIterator(SafeIterableMap list) {
        super();
        this.list = list;
    }

    @Override
    public final void handle(LinkedMapEntry block) {
        // If the current node is removed, the walk steps back to its previous link. If there is none, the
        // next call restarts from the head.
        if (block == this.current) {
            this.current = this.current.previous;
            this.first = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.first) {
            return this.list.tail != null;
        }
        LinkedMapEntry nextNode = this.current;
        return (nextNode == null || nextNode.next == null) ? false : true;
    }

    @Override
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = this.list.tail;
        } else {
            LinkedMapEntry nextNode = this.current;
            this.current = nextNode != null ? nextNode.next : null;
        }
        return this.current;
    }
}
