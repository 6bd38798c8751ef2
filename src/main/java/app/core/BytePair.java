/*
 * Holds two byte arrays as final references; the arrays are stored as given.
 */
package app.core;

public final class BytePair {
    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        super();
        this.first = first;
        this.second = second;
    }
}
