package app.core;

/**
 * Objects by int key, the keys sorted in keys[0..size).
 */
public final class IntObjectArray {
    public int[] keys = new int[0];
    public Object[] values = new Object[0];
    public int size;
}
