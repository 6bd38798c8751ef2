package app.core;

import androidx.constraintlayout.solver.SolverVariable;
import java.util.HashSet;

/** One side of a layout widget: what it is connected to, with which margin, and its solver variable. */
public final class ConstraintAnchor {
    public final LayoutWidget owner;
    public final ConstraintAnchorType type;
    public ConstraintAnchor target;
    public int margin;
    public SolverVariable solverVariable;
    public int resolvedValue;
    private final HashSet<ConstraintAnchor> dependents = new HashSet<>();

    public ConstraintAnchor(LayoutWidget owner, ConstraintAnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    public void connect(ConstraintAnchor to, int margin) {
        reset();
        target = to;
        this.margin = margin;
        to.dependents.add(this);
    }

    public void reset() {
        if (target != null) {
            target.dependents.remove(this);
        }
        target = null;
        margin = 0;
    }

    /** Whether another anchor is connected to this one. */
    public boolean hasDependentConnection() {
        return !dependents.isEmpty();
    }

    public int getResolvedValue() {
        return resolvedValue;
    }
}
