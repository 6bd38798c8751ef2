package app.core;

/**
 * The int array record of a heap dump; keeps the array by reference.
 */
public final class IntArrayDump extends ArrayDump {
    public final int[] ints;

    public IntArrayDump(int[] ints) {
        this.ints = ints;
    }
}
