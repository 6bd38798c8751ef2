/*
 * Computes the position of a line that sits just beyond a group of child widgets on one side: side
 * 0 uses their left edges, 1 right, 2 top and 3 bottom. updateBarrierBounds places the line
 * directly once every counted child already has a resolved position. addToSolver uses that result
 * when it exists, and otherwise emits solver rows that tie the barrier's side anchor to each
 * child's matching anchor. The resolved flag is shared state: updateBarrierBounds sets it,
 * addToSolver clears it after use, and isBarrierResolved and isBarrierComplete report it to other
 * barriers.
 */
package app.core;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.SolverVariable;
import java.util.HashMap;

public final class Barrier extends HelperWidget {
    /**
     * Selects the edge the barrier follows: 0 left, 1 right, 2 top, 3 bottom, as mapped in
     * updateBarrierBounds. Values outside 0 to 3 make addToSolver stop after creating variables.
     */
    public int barrierSide = 0;
    /**
     * When true every child counts; when false only children whose isVisibleInLayout is true take
     * part in resolving and in the solver rows.
     */
    public boolean includeAllChildren = true;
    /**
     * Offset added to the extreme child edge; it is added on every side, including the min sides 0
     * and 2.
     */
    public int margin = 0;
    /**
     * True only between a successful updateBarrierBounds and the next addToSolver, which consumes
     * and clears it.
     */
    public boolean resolved = false;

    /**
     * Returns true and fixes the barrier's position only when there is at least one child and
     * every counted child is already resolved on the barrier's axis. Otherwise it returns false
     * and changes nothing.
     */
    public final boolean updateBarrierBounds() {
        boolean z = true;
        int i = 0;
        while (true) {
            if (i >= this.widgetCount) {
                break;
            }
            LayoutWidget widget = this.widgets[i];
            // Horizontal sides need isBarrierResolved from each child and vertical sides need
            // isBarrierComplete; a single unready child blocks the whole barrier.
            if (this.includeAllChildren || widget.isVisibleInLayout()) {
                if (((this.barrierSide == 0 || this.barrierSide == 1) && !widget.isBarrierResolved()) || ((this.barrierSide == 2 || this.barrierSide == 3) && !widget.isBarrierComplete())) {
                    z = false;
                }
            }
            i++;
        }
        // An empty child list also returns false. If children exist but none are counted, the loop
        // below never sets a value, so the position is just margin.
        if (!z || this.widgetCount <= 0) {
            return false;
        }
        int i2 = 0;
        boolean z2 = false;
        for (int i3 = 0; i3 < this.widgetCount; i3++) {
            LayoutWidget widget2 = this.widgets[i3];
            if (this.includeAllChildren || widget2.isVisibleInLayout()) {
                ConstraintAnchorType bottom = ConstraintAnchorType.BOTTOM;
                ConstraintAnchorType top = ConstraintAnchorType.TOP;
                ConstraintAnchorType right = ConstraintAnchorType.RIGHT;
                ConstraintAnchorType left = ConstraintAnchorType.LEFT;
                // The first counted child seeds the running value, so min and max start from a
                // real edge rather than from 0.
                if (!z2) {
                    if (this.barrierSide == 0) {
                        i2 = widget2.getAnchor(left).getResolvedValue();
                    } else if (this.barrierSide == 1) {
                        i2 = widget2.getAnchor(right).getResolvedValue();
                    } else if (this.barrierSide == 2) {
                        i2 = widget2.getAnchor(top).getResolvedValue();
                    } else if (this.barrierSide == 3) {
                        i2 = widget2.getAnchor(bottom).getResolvedValue();
                    }
                    z2 = true;
                }
                // Left and top take the smallest edge, right and bottom the largest; e.g. side 1
                // with right edges 120 and 180 and margin 8 gives 188.
                if (this.barrierSide == 0) {
                    i2 = Math.min(i2, widget2.getAnchor(left).getResolvedValue());
                } else if (this.barrierSide == 1) {
                    i2 = Math.max(i2, widget2.getAnchor(right).getResolvedValue());
                } else if (this.barrierSide == 2) {
                    i2 = Math.min(i2, widget2.getAnchor(top).getResolvedValue());
                } else if (this.barrierSide == 3) {
                    i2 = Math.max(i2, widget2.getAnchor(bottom).getResolvedValue());
                }
            }
        }
        int i4 = i2 + this.margin;
        if (this.barrierSide == 0 || this.barrierSide == 1) {
            setMinWidth(i4, i4);
        } else {
            setMinHeight(i4, i4);
        }
        this.resolved = true;
        return true;
    }

    @Override
    public final void addToSolver(LinearSolver linearSolver, boolean z) {
        // The slots are filled so that anchors[barrierSide] is the barrier's own edge for that
        // side: 0 left, 1 right, 2 top, 3 bottom.
        this.anchors[0] = this.left;
        this.anchors[2] = this.top;
        this.anchors[1] = this.right;
        this.anchors[3] = this.bottom;
        int i = 0;
        while (true) {
            if (i >= this.anchors.length) {
                break;
            }
            // Every anchor gets a fresh solver variable before any constraint refers to it,
            // including the anchors of the axis the barrier does not use.
            ConstraintAnchor constraintAnchor = this.anchors[i];
            constraintAnchor.solverVariable = linearSolver.createObjectVariable(constraintAnchor);
            i++;
        }
        if (this.barrierSide >= 0 && this.barrierSide < 4) {
            ConstraintAnchor constraintAnchor2 = this.anchors[this.barrierSide];
            // A barrier not yet resolved gets one more attempt here, so children resolved since
            // the last pass can still allow a direct position.
            if (!this.resolved) {
                updateBarrierBounds();
            }
            if (this.resolved) {
                // Clearing the flag makes the next layout pass re-check the children instead of
                // reusing an old position.
                this.resolved = false;
                if (this.barrierSide == 0 || this.barrierSide == 1) {
                    // Both edges on the barrier's axis are tied to the same coordinate: x here,
                    // and y for the vertical sides.
                    linearSolver.addStrengthConstraint(this.left.solverVariable, this.x);
                    linearSolver.addStrengthConstraint(this.right.solverVariable, this.x);
                } else if (this.barrierSide == 2 || this.barrierSide == 3) {
                    linearSolver.addStrengthConstraint(this.top.solverVariable, this.y);
                    linearSolver.addStrengthConstraint(this.bottom.solverVariable, this.y);
                }
            } else {
                // Looks for a counted child that stretches on the barrier's axis, meaning
                // MATCH_CONSTRAINT with both opposite anchors connected.
                int i2 = 0;
                boolean z2;
                while (true) {
                    if (i2 >= this.widgetCount) {
                        z2 = false;
                        break;
                    }
                    LayoutWidget widget = this.widgets[i2];
                    if (this.includeAllChildren || widget.isVisibleInLayout()) {
                        if (((this.barrierSide == 0 || this.barrierSide == 1) && widget.dimensionBehaviours[0] == SizeMode.MATCH_CONSTRAINT && widget.left.target != null && widget.right.target != null) || ((this.barrierSide == 2 || this.barrierSide == 3) && widget.dimensionBehaviours[1] == SizeMode.MATCH_CONSTRAINT && widget.top.target != null && widget.bottom.target != null)) {
                            z2 = true;
                            break;
                        }
                    }
                    i2++;
                }
                // z3 and z4 tell whether anything is attached to the barrier's horizontal or
                // vertical edges.
                boolean z3 = this.left.hasDependentConnection() || this.right.hasDependentConnection();
                boolean z4 = this.top.hasDependentConnection() || this.bottom.hasDependentConnection();
                boolean z5 = !z2 && (((this.barrierSide == 0 && z3) || (this.barrierSide == 2 && z4)) || ((this.barrierSide == 1 && z3) || (this.barrierSide == 3 && z4)));
                // Equalities use strength 5 when no child stretches and something depends on the
                // barrier's edges on its axis, otherwise 4; e.g. side 0 with a dependent left
                // anchor and no stretching child gives 5.
                int i3 = z5 ? 5 : 4;
                for (int i4 = 0; i4 < this.widgetCount; i4++) {
                    LayoutWidget widget2 = this.widgets[i4];
                    if (this.includeAllChildren || widget2.isVisibleInLayout()) {
                        SolverVariable createObjectVariable = linearSolver.createObjectVariable(widget2.anchors[this.barrierSide]);
                        ConstraintAnchor constraintAnchor3 = widget2.anchors[this.barrierSide];
                        constraintAnchor3.solverVariable = createObjectVariable;
                        // The child's own margin counts only when its anchor on that side targets
                        // this barrier. E.g. margin 10 and a child margin of 4 give a lower-than
                        // offset of 6 on sides 0 and 2, a greater-than offset of 14 on sides 1 and
                        // 3, and an equality offset of 14.
                        int margin = (constraintAnchor3.target == null || constraintAnchor3.target.owner != this) ? 0 : 0 + constraintAnchor3.margin;
                        // Left and top barriers use a lower-than row and right and bottom barriers
                        // a greater-than row, each with a fresh slack of strength 0.
                        if (this.barrierSide == 0 || this.barrierSide == 2) {
                            ArrayRow row = linearSolver.createRow();
                            SolverVariable slack = linearSolver.createSlackVariable();
                            slack.strength = 0;
                            row.createRowLowerThan(constraintAnchor2.solverVariable, createObjectVariable, slack, this.margin - margin);
                            linearSolver.addConstraint(row);
                        } else {
                            ArrayRow row = linearSolver.createRow();
                            SolverVariable slack = linearSolver.createSlackVariable();
                            slack.strength = 0;
                            row.createRowGreaterThan(constraintAnchor2.solverVariable, createObjectVariable, slack, this.margin + margin);
                            linearSolver.addConstraint(row);
                        }
                        // Alongside the inequality, a weighted equality at strength i3 draws the
                        // barrier anchor toward the child's anchor, offset by both margins.
                        linearSolver.addEqualityConstraint(constraintAnchor2.solverVariable, createObjectVariable, margin + this.margin, i3);
                    }
                }
                // The opposite edge is made equal to the barrier edge at strength 8, and the
                // barrier edge is related to the two container edges at strengths 4 and 0.
                if (this.barrierSide == 0) {
                    linearSolver.addEqualityConstraint(this.right.solverVariable, this.left.solverVariable, 0, 8);
                    linearSolver.addEqualityConstraint(this.left.solverVariable, this.container.right.solverVariable, 0, 4);
                    linearSolver.addEqualityConstraint(this.left.solverVariable, this.container.left.solverVariable, 0, 0);
                } else if (this.barrierSide == 1) {
                    linearSolver.addEqualityConstraint(this.left.solverVariable, this.right.solverVariable, 0, 8);
                    linearSolver.addEqualityConstraint(this.left.solverVariable, this.container.left.solverVariable, 0, 4);
                    linearSolver.addEqualityConstraint(this.left.solverVariable, this.container.right.solverVariable, 0, 0);
                } else if (this.barrierSide == 2) {
                    linearSolver.addEqualityConstraint(this.bottom.solverVariable, this.top.solverVariable, 0, 8);
                    linearSolver.addEqualityConstraint(this.top.solverVariable, this.container.bottom.solverVariable, 0, 4);
                    linearSolver.addEqualityConstraint(this.top.solverVariable, this.container.top.solverVariable, 0, 0);
                } else {
                    if (this.barrierSide != 3) {
                        return;
                    }
                    linearSolver.addEqualityConstraint(this.top.solverVariable, this.bottom.solverVariable, 0, 8);
                    linearSolver.addEqualityConstraint(this.top.solverVariable, this.container.top.solverVariable, 0, 4);
                    linearSolver.addEqualityConstraint(this.top.solverVariable, this.container.bottom.solverVariable, 0, 0);
                }
            }
        }
    }

    /**
     * Copies the side, the child filter and the margin after the base copy; resolved is not
     * copied. The argument must be a Barrier or the cast throws ClassCastException.
     */
    @Override
    public final void copyFrom(LayoutWidget layoutWidget, HashMap<LayoutWidget, LayoutWidget> hashMap) {
        super.copyFrom(layoutWidget, hashMap);
        Barrier barrier = (Barrier) layoutWidget;
        this.barrierSide = barrier.barrierSide;
        this.includeAllChildren = barrier.includeAllChildren;
        this.margin = barrier.margin;
    }

    /**
     * Barriers report themselves visible, so a barrier with includeAllChildren false still counts
     * another barrier among its children.
     */
    @Override
    public final boolean isVisibleInLayout() {
        return true;
    }

    /**
     * Both readiness checks return the same flag, so on either axis another barrier sees this one
     * as ready once its updateBarrierBounds has succeeded and before addToSolver clears the flag.
     */
    @Override
    public final boolean isBarrierResolved() {
        return this.resolved;
    }

    @Override
    public final boolean isBarrierComplete() {
        return this.resolved;
    }

    /**
     * Returns 0 for horizontal sides, 1 for vertical sides and -1 for any other side value.
     */
    public final int getOrientationSign() {
        if (this.barrierSide == 0 || this.barrierSide == 1) {
            return 0;
        }
        return (this.barrierSide == 2 || this.barrierSide == 3) ? 1 : -1;
    }

    /**
     * Formats as the prefix, the debug name and the children's debug names in a brace list, e.g.
     * "[Barrier] b {x, y}".
     */
    @Override
    public final String toString() {
        String str = "[Barrier] " + this.debugName + " {";
        for (int i = 0; i < this.widgetCount; i++) {
            LayoutWidget widget = this.widgets[i];
            if (i > 0) {
                str = str + ", ";
            }
            str = str + widget.debugName;
        }
        return str + "}";
    }
}
