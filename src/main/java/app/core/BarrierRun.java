/*
 * Dependency-graph run for a Barrier widget. addDependencies makes the barrier's edge depend on
 * the chosen side's edge of each counted referenced widget, and makes the barrier's own two
 * anchors depend on that edge. resolve then sets the edge to the smallest or largest of those
 * edges plus the margin. applyResolvedValue copies the result into the widget's x or y. reset
 * clears the pending work and the edge so the run can be rebuilt.
 */
package app.core;

import java.util.ArrayList;

/* Resolves a barrier's position from the edges of the widgets it references. */
public final class BarrierRun extends Adapter2 {

    @Override
    public final void addDependencies() {
        // Only Barrier widgets are wired; any other widget leaves the edge untouched.
        if (this.widget instanceof Barrier) {
            this.edge.resolved = true;
            Barrier barrier = (Barrier) this.widget;
            int side = barrier.barrierSide;
            boolean includeGone = barrier.includeAllChildren;
            ArrayList dependencies = this.edge.dependencies;
            // Sides 0 and 1 use the horizontal start and end anchors, and 2 and 3 the vertical
            // ones; any other value adds no dependencies.
            switch (side) {
                case 0:
                    this.edge.type = 4;
                    for (int i = 0; i < barrier.widgetCount; i++) {
                        LayoutWidget child = barrier.widgets[i];
                        // Widgets with visibility 8 (View.GONE) are left out unless the barrier
                        // includes all children.
                        if (includeGone || child.visibility != 8) {
                            LayoutEdge childEdge = child.horizontalAnchors.start;
                            // Links both ways: the child edge records the barrier edge as a
                            // dependent, and the barrier edge keeps the child edge in the list
                            // that resolve scans.
                            childEdge.dependents.add(this.edge);
                            dependencies.add(childEdge);
                        }
                    }
                    // Both of the barrier's own anchors depend on the single barrier edge, so
                    // start and end get the same position.
                    linkTo(this.widget.horizontalAnchors.start);
                    linkTo(this.widget.horizontalAnchors.end);
                    break;
                case 1:
                    this.edge.type = 5;
                    for (int i = 0; i < barrier.widgetCount; i++) {
                        LayoutWidget child = barrier.widgets[i];
                        if (includeGone || child.visibility != 8) {
                            LayoutEdge childEdge = child.horizontalAnchors.end;
                            childEdge.dependents.add(this.edge);
                            dependencies.add(childEdge);
                        }
                    }
                    linkTo(this.widget.horizontalAnchors.start);
                    linkTo(this.widget.horizontalAnchors.end);
                    break;
                case 2:
                    this.edge.type = 6;
                    for (int i = 0; i < barrier.widgetCount; i++) {
                        LayoutWidget child = barrier.widgets[i];
                        if (includeGone || child.visibility != 8) {
                            LayoutEdge childEdge = child.verticalAnchors.start;
                            childEdge.dependents.add(this.edge);
                            dependencies.add(childEdge);
                        }
                    }
                    linkTo(this.widget.verticalAnchors.start);
                    linkTo(this.widget.verticalAnchors.end);
                    break;
                case 3:
                    this.edge.type = 7;
                    for (int i = 0; i < barrier.widgetCount; i++) {
                        LayoutWidget child = barrier.widgets[i];
                        if (includeGone || child.visibility != 8) {
                            LayoutEdge childEdge = child.verticalAnchors.end;
                            childEdge.dependents.add(this.edge);
                            dependencies.add(childEdge);
                        }
                    }
                    linkTo(this.widget.verticalAnchors.start);
                    linkTo(this.widget.verticalAnchors.end);
                    break;
            }
        }
    }

    @Override
    public final boolean canPassThrough() {
        return false;
    }

    @Override
    public final void reset() {
        this.pendingWork = null;
        this.edge.reset();
    }

    @Override
    public final void applyResolvedValue() {
        LayoutWidget layoutWidget = this.widget;
        if (layoutWidget instanceof Barrier) {
            int side = ((Barrier) layoutWidget).barrierSide;
            // Sides 0 and 1 are horizontal and set x; every other side sets y.
            if (side == 0 || side == 1) {
                this.widget.resolvedX = this.edge.value;
            } else {
                this.widget.resolvedY = this.edge.value;
            }
        }
    }

    /**
     * Runs opposite to the child links: the given edge becomes a dependent of the barrier edge and
     * lists it as a dependency.
     */
    public final void linkTo(LayoutEdge layoutEdge) {
        this.edge.dependents.add(layoutEdge);
        layoutEdge.dependencies.add(this.edge);
    }

    public BarrierRun(LayoutWidget layoutWidget) {
        super(layoutWidget);
    }

    @Override
    public final void resolve(LayoutItem layoutItem) {
        Barrier barrier = (Barrier) this.widget;
        int side = barrier.barrierSide;
        // min starts at -1 as an unset marker and max at 0; with no dependencies the edge resolves
        // to margin - 1 for sides 0 and 2, and to margin for sides 1 and 3.
        int max = 0;
        int min = -1;
        for (LayoutEdge layoutEdge : (ArrayList<LayoutEdge>) this.edge.dependencies) {
            int value = layoutEdge.value;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // Start-type sides take the smallest value and end-type sides the largest: for edge values
        // 10, 40 and 25 with margin 8, side 0 or 2 gives 18 and side 1 or 3 gives 48.
        if (side == 0 || side == 2) {
            this.edge.setValue(barrier.margin + min);
            return;
        }
        this.edge.setValue(barrier.margin + max);
    }
}
