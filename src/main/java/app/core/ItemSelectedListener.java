package app.core;

/**
 * Marks the handler a drop-down menu notifies when an item is picked; the menu's item click
 * reads the handler's own fields.
 */
public interface ItemSelectedListener {
}
