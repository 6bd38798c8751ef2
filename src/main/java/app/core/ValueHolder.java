package app.core;

/**
 * Immutable int holder exposed through Valued.
 */
public final class ValueHolder implements Valued {
    public final int value;
    /** The object held when made from one (EmptyHolder.EMPTY holds null); value is then 0. */
    public final Object object;

    public ValueHolder(int value) {
        this.value = value;
        this.object = null;
    }

    public ValueHolder(Object object) {
        this.value = 0;
        this.object = object;
    }
}
