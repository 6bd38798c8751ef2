package app.core;

/**
 * A reference from a field of a heap object, made only when needed: the field name, the id of
 * the class declaring it, the kind of reference (1 instance field, 2 static field) and the
 * matcher it was found with.
 */
public final class LazyItem {
    public final String name;
    public final long declaringClassId;
    public final int kind;
    public final ItemValueSource matcher;

    public LazyItem(String name, long declaringClassId, int kind, ItemValueSource matcher) {
        this.name = name;
        this.declaringClassId = declaringClassId;
        this.kind = kind;
        this.matcher = matcher;
    }
}
