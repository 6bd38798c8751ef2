/*
 * Holds a mutable count and a float scale that starts at zero.
 */
package app.core;

public final class Measurement {
    public int count;
    public float scale = 0.0F;

    public Measurement() {
    }
}
