package app.core;

import java.util.AbstractList;

/**
 * A list that can be frozen: once mutable is cleared, writers must copy it first.
 */
public abstract class ListLock extends AbstractList {
    public boolean mutable = true;
}
