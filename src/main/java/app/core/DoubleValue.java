package app.core;

/**
 * A double read from a heap dump.
 */
public final class DoubleValue implements Valued {
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }
}
