/*
 * Collects layout widgets that are solved together in one orientation, tracks merging between
 * groups and measures a group's span with a linear solver. Each group takes a unique id from a
 * static counter. Merging copies this group's widgets into a target group, retags them with the
 * target's id and records that id in mergedInto. measureSpan loads the container and the widgets
 * into the solver, minimizes, snapshots each widget's solved values and returns the container's
 * extent along the requested axis.
 */
package app.core;

import java.util.ArrayList;

public final class WidgetGroup {
  /**
   * The counter is shared by all groups and never reset here, so ids keep rising across instances.
   */
  public static int idCounter = 0;
  public final ArrayList<LayoutWidget> widgets = new ArrayList<>();
  public int id = -1;
  public int orientation;
  public ArrayList<WidgetSolverRow> measuredWidgets = null;
  /**
   * -1 means the group is unmerged; otherwise this holds the id of the group that received its
   * widgets.
   */
  public int mergedInto = -1;

  public final void mergeAndPrune(ArrayList<WidgetGroup> groups) {
    int size = widgets.size();
    // Merging again into the recorded target does no harm, because mergeWith skips widgets the
    // target already holds.
    if (mergedInto != -1 && size > 0) {
      for (int i = 0; i < groups.size(); i++) {
        WidgetGroup group = groups.get(i);
        if (mergedInto == group.id) {
          mergeWith(orientation, group);
        }
      }
    }
    // Only empty groups remove themselves; a merged group that still has widgets stays in the
    // list.
    if (size == 0) {
      groups.remove(this);
    }
  }

  public WidgetGroup(int orientation) {
    this.id = idCounter++;
    this.orientation = orientation;
  }

  public final int measureSpan(LinearSolver system, int orientation) {
    int start;
    int end;
    ArrayList<LayoutWidget> layouts = widgets;
    int size = layouts.size();
    if (size == 0) {
      return 0;
    }
    // Only the first widget's container is added to the solver, standing in for the whole group.
    WidgetContainer container = (WidgetContainer) layouts.get(0).container;
    system.reset();
    container.addToSolver(system, false);

    // Add each widget of the group to the solver.
    for (int i = 0; i < layouts.size(); i++) {
      LayoutWidget layout = layouts.get(i);
      layout.addToSolver(system, false);
    }

    // Apply chain constraints when the container has chains in this orientation.
    if (orientation == 0 && container.horizontalChainsSize > 0) {
      CurveFit.applyChainConstraints(container, system, layouts, 0);
    }
    if (orientation == 1 && container.verticalChainsSize > 0) {
      CurveFit.applyChainConstraints(container, system, layouts, 1);
    }

    try {
      system.minimize();
    } catch (Exception ignored) {
      // Ignored — we proceed with whatever partial solution the system produced.
    }

    // The snapshot is taken before the reset below, while the solver still holds this solution.
    measuredWidgets = new ArrayList<>();
    for (int i = 0; i < layouts.size(); i++) {
      LayoutWidget layout = layouts.get(i);
      WidgetSolverRow solverWidget = new WidgetSolverRow(layout, system);
      measuredWidgets.add(solverWidget);
    }

    if (orientation == 0) {
      start = LinearSolver.getObjectVariableValue(container.left);
      end = LinearSolver.getObjectVariableValue(container.right);
      system.reset();
    } else {
      start = LinearSolver.getObjectVariableValue(container.top);
      end = LinearSolver.getObjectVariableValue(container.bottom);
      system.reset();
    }

    // For example, a solved left of 20 and right of 380 give a span of 360.
    return end - start;
  }

  public final void mergeWith(int orientation, WidgetGroup group) {
    for (LayoutWidget widget : widgets) {
      if (!group.widgets.contains(widget)) {
        group.widgets.add(widget);
      }
      if (orientation == 0) {
        widget.horizontalGroup = group.id;
      } else {
        widget.verticalGroup = group.id;
      }
    }
    mergedInto = group.id;
  }

  @Override
  public final String toString() {
    StringBuilder text = new StringBuilder();
    String orientationString;
    if (orientation == 0) {
      orientationString = "Horizontal";
    } else if (orientation == 1) {
      orientationString = "Vertical";
    } else if (orientation == 2) {
      orientationString = "Both";
    } else {
      orientationString = "Unknown";
    }
    // This yields text such as "Vertical [3] < a b >", with one debugName per widget.
    text.append(orientationString + " [" + id + "] <");
    String result = text.toString();
    for (LayoutWidget widget : widgets) {
      result += " " + widget.debugName;
    }
    return result + " >";
  }
}
