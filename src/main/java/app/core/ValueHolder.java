package app.core;

/**
 * Immutable int holder exposed through Valued.
 */
public final class ValueHolder implements Valued {
    public final int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
