/*
 * Immutable grid settings: a span count plus reverse-layout and stack-from-end flags, fixed at
 * construction.
 */
package app.core;

public final class GridLayoutConfig {
    public final int spanCount;
    public final boolean reverseLayout;
    public final boolean stackFromEnd;

    public GridLayoutConfig(int spanCount, boolean reverseLayout, boolean stackFromEnd) {
        this.spanCount = spanCount;
        this.reverseLayout = reverseLayout;
        this.stackFromEnd = stackFromEnd;
    }
}
