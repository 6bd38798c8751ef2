package app.core;

/**
 * An int read from a heap dump.
 */
public final class IntValue implements Valued {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
