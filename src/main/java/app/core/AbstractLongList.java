/*
 * Abstract base for a mutable, random-access list whose subclasses add methods to append long and
 * int values.
 */
package app.core;

import java.util.RandomAccess;

public abstract class AbstractLongList extends AbstractMutableList implements RandomAccess, kotlin.jvm.internal.markers.KMutableList {
    public abstract void addLong(long j);

    public abstract void addInt(int i);
}
