package app.core;

/**
 * Told when a workbench tile, or its action button, is tapped.
 */
public interface WorkbenchItemListener {
    void onItemClick(WorkbenchItem item);
}
