package app.core;

/**
 * A stream of loaded data that subscribers can follow.
 */
public interface FlowState {
}
