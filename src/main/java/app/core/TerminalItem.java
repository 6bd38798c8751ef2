package app.core;

/**
 * Marks the end of a stream of items; a slot holding it has no value.
 */
public final class TerminalItem implements FlowItem {
    public static final TerminalItem INSTANCE = new TerminalItem();
}
