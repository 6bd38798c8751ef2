package app.core;

import androidx.constraintlayout.solver.SolverVariable;
import java.util.HashMap;

/**
 * A widget of the constraint layout solver: its four anchors, position, size and how each axis is
 * sized, and the equations it adds to the solver.
 */
public class LayoutWidget {
    public final ConstraintAnchor left = new ConstraintAnchor(this, ConstraintAnchorType.LEFT);
    public final ConstraintAnchor top = new ConstraintAnchor(this, ConstraintAnchorType.TOP);
    public final ConstraintAnchor right = new ConstraintAnchor(this, ConstraintAnchorType.RIGHT);
    public final ConstraintAnchor bottom = new ConstraintAnchor(this, ConstraintAnchorType.BOTTOM);
    /** Indexed left, right, top, bottom. */
    public final ConstraintAnchor[] anchors = {left, right, top, bottom};
    public final SizeMode[] dimensionBehaviours = {SizeMode.FIXED, SizeMode.FIXED};
    public LayoutWidget container;
    public Adapter2 horizontalAnchors;
    public Adapter2 verticalAnchors;
    public String debugName;
    public int visibility = 0;
    public int x;
    public int y;
    private int width;
    private int height;
    public int minWidth;
    public int minHeight;
    public int resolvedX;
    public int resolvedY;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public boolean hasBaseline;
    public int baselineDistance;
    public boolean inVirtualLayout;
    public int horizontalGroup = -1;
    public int verticalGroup = -1;
    private boolean resolvedHorizontally;
    private boolean resolvedVertically;

    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }

    /** Fixes the horizontal edges at start and end without the solver. */
    public void setMinWidth(int start, int end) {
        left.resolvedValue = start;
        right.resolvedValue = end;
        x = start;
        width = end - start;
        resolvedHorizontally = true;
    }

    /** Fixes the vertical edges at start and end without the solver. */
    public void setMinHeight(int start, int end) {
        top.resolvedValue = start;
        bottom.resolvedValue = end;
        y = start;
        height = end - start;
        resolvedVertically = true;
    }

    public boolean isBarrierResolved() {
        return resolvedHorizontally;
    }

    public boolean isBarrierComplete() {
        return resolvedVertically;
    }

    /** Whether a barrier counts this widget: gone widgets are left out. */
    public boolean isVisibleInLayout() {
        return visibility != 8;
    }

    public ConstraintAnchor getAnchor(ConstraintAnchorType type) {
        switch (type) {
            case LEFT:
                return left;
            case TOP:
                return top;
            case RIGHT:
                return right;
            case BOTTOM:
                return bottom;
            default:
                return null;
        }
    }

    public void connect(ConstraintAnchorType from, LayoutWidget target, ConstraintAnchorType to, int margin) {
        getAnchor(from).connect(target.getAnchor(to), margin);
    }

    public void resetAnchors() {
        for (ConstraintAnchor anchor : anchors) {
            anchor.reset();
        }
    }

    public void copyFrom(LayoutWidget source, HashMap<LayoutWidget, LayoutWidget> copies) {
        debugName = source.debugName;
        visibility = source.visibility;
        x = source.x;
        y = source.y;
        width = source.width;
        height = source.height;
        minWidth = source.minWidth;
        minHeight = source.minHeight;
        horizontalBias = source.horizontalBias;
        verticalBias = source.verticalBias;
        dimensionBehaviours[0] = source.dimensionBehaviours[0];
        dimensionBehaviours[1] = source.dimensionBehaviours[1];
        container = copies.get(source.container);
    }

    /**
     * Adds this widget's equations: a fixed size unless sized by its constraints, then each side
     * held at its target plus margin, centred by the bias when both sides are connected, or at x/y
     * when neither is.
     */
    public void addToSolver(LinearSolver system, boolean optimize) {
        for (ConstraintAnchor anchor : anchors) {
            system.createObjectVariable(anchor);
        }
        addAxis(system, left, right, x, getWidth(), dimensionBehaviours[0], horizontalBias);
        addAxis(system, top, bottom, y, getHeight(), dimensionBehaviours[1], verticalBias);
    }

    private static void addAxis(LinearSolver system, ConstraintAnchor begin, ConstraintAnchor end, int position, int size, SizeMode mode, float bias) {
        if (mode != SizeMode.MATCH_CONSTRAINT) {
            system.addEqualityConstraint(end.solverVariable, begin.solverVariable, size, SolverVariable.STRENGTH_FIXED);
        }
        SolverVariable beginTarget = system.createObjectVariable(begin.target);
        SolverVariable endTarget = system.createObjectVariable(end.target);
        if (beginTarget != null && endTarget != null) {
            system.addGreaterThan(begin.solverVariable, beginTarget, begin.margin, SolverVariable.STRENGTH_FIXED);
            system.addLowerThan(end.solverVariable, endTarget, -end.margin, SolverVariable.STRENGTH_FIXED);
            system.addCentering(begin.solverVariable, beginTarget, begin.margin, bias, endTarget, end.solverVariable, end.margin, SolverVariable.STRENGTH_HIGHEST);
        } else if (beginTarget != null) {
            system.addEqualityConstraint(begin.solverVariable, beginTarget, begin.margin, SolverVariable.STRENGTH_FIXED);
        } else if (endTarget != null) {
            system.addEqualityConstraint(end.solverVariable, endTarget, -end.margin, SolverVariable.STRENGTH_FIXED);
        } else {
            system.addStrengthConstraint(begin.solverVariable, position);
        }
    }
}
