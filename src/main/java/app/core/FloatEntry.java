package app.core;

/**
 * An entry ordered by its float value.
 */
public class FloatEntry {
    public float value;
}
