package app.core;

/**
 * A long read from a heap dump.
 */
public final class LongValue implements Valued {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
