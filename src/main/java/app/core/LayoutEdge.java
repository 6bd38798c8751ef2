package app.core;

import java.util.ArrayList;

/**
 * One edge of a layout run in the dependency graph. Its value is known once set; setting it tells
 * every dependent, and an edge whose dependencies are all known takes the single one's value plus
 * its margin, or hands the update to its run when resolved (delegating) is set.
 */
public class LayoutEdge implements LayoutItem {
    public final Adapter2 run;
    public int type;
    public int margin;
    public int value;
    public boolean known;
    /** True when the run computes this edge's value itself. */
    public boolean resolved;
    /** Told when this edge's value is set. */
    public final ArrayList<LayoutItem> dependents = new ArrayList<>();
    /** The same list under the name the critical path walk reads it by. */
    public final ArrayList<LayoutItem> targets = dependents;
    /** The edges this edge's value is computed from. */
    public final ArrayList<LayoutEdge> dependencies = new ArrayList<>();

    public LayoutEdge(Adapter2 run) {
        this.run = run;
    }

    public void setValue(int value) {
        if (known) {
            return;
        }
        known = true;
        this.value = value;
        for (LayoutItem item : new ArrayList<>(dependents)) {
            item.resolve(this);
        }
    }

    @Override
    public void resolve(LayoutItem from) {
        for (LayoutEdge edge : dependencies) {
            if (!edge.known) {
                return;
            }
        }
        if (resolved) {
            run.resolve(this);
        } else if (dependencies.size() == 1) {
            setValue(dependencies.get(0).value + margin);
        }
    }

    public void reset() {
        dependents.clear();
        dependencies.clear();
        known = false;
        resolved = false;
        value = 0;
    }
}
