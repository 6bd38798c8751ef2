package app.core;

/**
 * Marks a shared flow's slot that waits for a value and holds none yet.
 */
public final class PlaceholderItem implements FlowItem {
}
