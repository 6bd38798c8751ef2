package app.core;

import java.io.Serializable;

/**
 * The GC root a leak trace starts from; className describes the kind of root.
 */
public final class RootObject implements Serializable {
    public final String className;

    public RootObject(String className) {
        this.className = className;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RootObject && Preconditions.areEqual(this.className, ((RootObject) other).className);
    }

    @Override
    public int hashCode() {
        return this.className == null ? 0 : this.className.hashCode();
    }
}
