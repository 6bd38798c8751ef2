/*
 * Boxes one int that is fixed at construction.
 */
package app.core;

public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
