package app.core;

/**
 * A reference read from a heap dump: the id of the object, 0 for null.
 */
public final class ReferenceValue implements Valued {
    public final long value;

    public ReferenceValue(long value) {
        this.value = value;
    }
}
