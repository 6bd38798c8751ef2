/*
 * Lets this package's ConstraintAnchor objects stand for variables in the constraint layout
 * library's linear system. Each own anchor gets a placeholder library anchor of type NONE, made on
 * first use and kept in a map. The library creates the variable from that placeholder, and the
 * variable is stored on the own anchor. After solving, getObjectVariableValue reads the result
 * back from that stored variable.
 */
package app.core;

import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.SolverVariable;
import java.util.HashMap;

/**
 * The constraint layout library's linear system, taking this package's anchors: each anchor gets
 * its own variable in the system.
 */
public class LinearSolver extends LinearSystem {
    /**
     * Keyed by this package's anchors, so repeated calls for one anchor hand the library the same
     * placeholder object.
     */
    private final HashMap<ConstraintAnchor, androidx.constraintlayout.solver.widgets.ConstraintAnchor> slots = new HashMap<>();

    @Override
    public SolverVariable createObjectVariable(Object anchor) {
        // Any other object, library anchors included, goes straight to the library unchanged.
        if (!(anchor instanceof ConstraintAnchor)) {
            return super.createObjectVariable(anchor);
        }
        ConstraintAnchor own = (ConstraintAnchor) anchor;
        androidx.constraintlayout.solver.widgets.ConstraintAnchor slot = slots.get(own);
        if (slot == null) {
            slot = new androidx.constraintlayout.solver.widgets.ConstraintAnchor(null, androidx.constraintlayout.solver.widgets.ConstraintAnchor.Type.NONE);
            slots.put(own, slot);
        }
        // The variable is also stored on the anchor so getObjectVariableValue can read it after
        // solving.
        return own.solverVariable = super.createObjectVariable(slot);
    }

    public void addStrengthConstraint(SolverVariable variable, int value) {
        addEquality(variable, value);
    }

    public void addEqualityConstraint(SolverVariable a, SolverVariable b, int margin, int strength) {
        addEquality(a, b, margin, strength);
    }

    /** The solved position of an anchor, rounded. */
    public static int getObjectVariableValue(ConstraintAnchor anchor) {
        // Rounds by adding 0.5 and truncating: 12.4 gives 12 and 12.5 gives 13, while -1.7 gives
        // -1 because the cast truncates toward zero; an anchor without a variable reads as 0.
        return anchor.solverVariable == null ? 0 : (int) (anchor.solverVariable.computedValue + 0.5f);
    }
}
