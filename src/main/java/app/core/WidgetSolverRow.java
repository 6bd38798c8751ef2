package app.core;

/** A widget's edges as the solver placed them, kept after the solver is reset. */
public final class WidgetSolverRow {
    public final LayoutWidget widget;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public WidgetSolverRow(LayoutWidget widget, LinearSolver system) {
        this.widget = widget;
        left = LinearSolver.getObjectVariableValue(widget.left);
        top = LinearSolver.getObjectVariableValue(widget.top);
        right = LinearSolver.getObjectVariableValue(widget.right);
        bottom = LinearSolver.getObjectVariableValue(widget.bottom);
    }
}
