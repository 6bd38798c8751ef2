package app.core;

/**
 * A char read from a heap dump.
 */
public final class CharValue implements Valued {
    public final char value;

    public CharValue(char value) {
        this.value = value;
    }
}
