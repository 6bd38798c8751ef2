package app.core;

/**
 * A byte read from a heap dump.
 */
public final class ByteValue implements Valued {
    public final byte value;

    public ByteValue(byte value) {
        this.value = value;
    }
}
