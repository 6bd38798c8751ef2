package app.core;

/**
 * A float read from a heap dump.
 */
public final class FloatValue implements Valued {
    public final float value;

    public FloatValue(float value) {
        this.value = value;
    }
}
