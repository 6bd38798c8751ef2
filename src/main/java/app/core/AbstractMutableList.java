package app.core;

import java.util.AbstractList;

/**
 * Base of the message lists: mutable until a message is built, then frozen through isMutable.
 */
public abstract class AbstractMutableList extends AbstractList implements MutableList {
    public boolean isMutable = true;

    /**
     * Every mutator calls this first, so a frozen list rejects all changes.
     */
    public final void checkIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
