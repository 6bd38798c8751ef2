/*
 * Holds a timestamp and start/end indices, both -1 until set.
 */
package app.core;

public final class RangeState2 {
    public long timestamp;
    public int startIndex = -1;
    public int endIndex = -1;
}
