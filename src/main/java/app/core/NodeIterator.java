package app.core;

import java.util.Iterator;

/**
 * Walks nodes along their d links, starting at list.b. While first is true, the head has not been
 * returned yet.
 */
public final class NodeIterator extends wl2 implements Iterator {

    public final xl2 list;
    public tl2 current;
    public boolean first = true;

    public NodeIterator(xl2 list) {
        super();
        this.list = list;
    }

    @Override
    public final void b(tl2 block) {
        // If the current node is removed, the walk steps back to its e link. If there is none, the
        // next call restarts from the head.
        if (block == this.current) {
            this.current = this.current.e;
            this.first = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.first) {
            return this.list.b != null;
        }
        tl2 nextNode = this.current;
        return (nextNode == null || nextNode.d == null) ? false : true;
    }

    @Override
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = this.list.b;
        } else {
            tl2 nextNode = this.current;
            this.current = nextNode != null ? nextNode.d : null;
        }
        return this.current;
    }
}
