package app.core;

/**
 * A boolean read from a heap dump.
 */
public final class BooleanValue implements Valued {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }
}
