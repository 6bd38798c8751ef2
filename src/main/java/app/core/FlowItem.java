package app.core;

/**
 * A value held in a shared flow's slot.
 */
public interface FlowItem {
}
