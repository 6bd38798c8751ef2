package app.core;

/**
 * A widget's run along one axis in the layout dependency graph: its start and end edges, and the
 * group it was collected into.
 */
public abstract class Adapter2 implements LayoutItem {
    public final LayoutWidget widget;
    public final LayoutEdge start = new LayoutEdge(this);
    public final LayoutEdge end = new LayoutEdge(this);
    /** The start edge under the name the barrier run reads it by. */
    public final LayoutEdge edge = start;
    public CriticalPathCalculator pendingWork;

    public Adapter2(LayoutWidget widget) {
        this.widget = widget;
    }

    public abstract void addDependencies();

    public abstract boolean canPassThrough();

    public abstract void applyResolvedValue();

    public void reset() {
        pendingWork = null;
        start.reset();
        end.reset();
    }

    /** The distance from start to end once both are known, else 0. */
    public long span() {
        return start.known && end.known ? end.value - start.value : 0;
    }
}
