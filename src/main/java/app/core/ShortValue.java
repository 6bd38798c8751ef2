package app.core;

/**
 * A short read from a heap dump.
 */
public final class ShortValue implements Valued {
    public final short value;

    public ShortValue(short value) {
        this.value = value;
    }
}
