/*
 * Holds one long, fixed at construction and returned by getValue.
 */
package app.core;

public final class FixedDurationHolder {
    public final long value;

    public FixedDurationHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return this.value;
    }
}
