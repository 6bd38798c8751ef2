package app.core;

/**
 * A node of the segment tree a sweep keeps over the rows lo..hi: how many rectangles cover the
 * whole node, and count, the number of rows covered. Children are made when first needed.
 */
public final class CoverageSweep {
    public final int kind;
    public final int lo;
    public final int hi;
    public int cover;
    public int count;
    public CoverageSweep left;
    public CoverageSweep right;

    public CoverageSweep(int kind, int lo, int hi) {
        this.kind = kind;
        this.lo = lo;
        this.hi = hi;
    }
}
