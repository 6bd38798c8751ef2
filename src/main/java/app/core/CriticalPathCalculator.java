/*
 * Propagates position bounds recursively over a graph of layout edges, where each edge belongs to
 * a run that has a start edge, an end edge and a span. Both static methods walk from an edge to
 * any targets owned by other runs, adding each target's margin to the position, and cross the
 * owning run through its span. A barrier run stops the walk and returns the incoming value
 * unchanged. The two static methods use neither the root nor the node list.
 */
package app.core;

import java.util.ArrayList;

public final class CriticalPathCalculator {
    public Adapter2 root = null;
    public final ArrayList nodes = new ArrayList();

    public CriticalPathCalculator(Adapter2 root) {
        this.root = root;
    }

    /**
     * Returns the minimum of j and every bound reached downstream. For an end edge it also checks
     * the start side at j minus span, and at that value minus the start's margin. Example: j=100,
     * span 30, start margin 5, and no targets on either edge gives min(min(100, 70), 65) = 65.
     */
    public static long computeLatestStart(LayoutEdge constraint, long j) {
        long j2 = j;
        Adapter2 owner = constraint.run;
        boolean z = owner instanceof BarrierRun;
        if (z) {
            return j2;
        }
        int size = constraint.targets.size();
        int i2 = 0;
        while (i2 < size) {
            LayoutItem node = (LayoutItem) constraint.targets.get(i2);
            if ((node instanceof LayoutEdge) && ((LayoutEdge) node).run != owner) {
                LayoutEdge constraint2 = (LayoutEdge) node;
                j2 = Math.min(j2, computeLatestStart(constraint2, constraint2.margin + j));
            }
            i2++;
        }
        if (constraint == owner.end) {
            long k2 = owner.span();
            LayoutEdge constraint3 = owner.start;
            long j3 = j - k2;
            j2 = Math.min(Math.min(j2, computeLatestStart(constraint3, j3)), j3 - ((long) constraint3.margin));
        }
        return j2;
    }

    /**
     * Mirror of computeLatestStart that takes maxima. For a start edge it also checks the end side
     * at j plus span, and at that value minus the end's margin. Example: j=10, span 30, end margin
     * 5, and no targets gives max(max(10, 40), 35) = 40.
     */
    public static long computeEarliestStart(LayoutEdge constraint, long j) {
        long j2 = j;
        Adapter2 owner = constraint.run;
        boolean z = owner instanceof BarrierRun;
        if (z) {
            return j2;
        }
        int size = constraint.targets.size();
        int i2 = 0;
        while (i2 < size) {
            LayoutItem node = (LayoutItem) constraint.targets.get(i2);
            if ((node instanceof LayoutEdge) && ((LayoutEdge) node).run != owner) {
                LayoutEdge constraint2 = (LayoutEdge) node;
                j2 = Math.max(j2, computeEarliestStart(constraint2, constraint2.margin + j));
            }
            i2++;
        }
        if (constraint == owner.start) {
            long k2 = owner.span();
            LayoutEdge constraint3 = owner.end;
            long j3 = j + k2;
            j2 = Math.max(Math.max(j2, computeEarliestStart(constraint3, j3)), j3 - ((long) constraint3.margin));
        }
        return j2;
    }
}
