/*
 * Mutable scroll ratio and index range, each starting at -1.
 */
package app.core;

public final class ScrollState {
    public float ratio = -1f;
    public int startIndex = -1;
    public int endIndex = -1;
}
