/*
 * Abstract random-access mutable list whose subclasses must implement a boolean flag setter.
 */
package app.core;

import java.util.RandomAccess;

public abstract class FlagList extends AbstractMutableList implements RandomAccess, ListContract {
    public abstract void setFlag(boolean flag);
}
