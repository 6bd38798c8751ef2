package app.core;

/**
 * A cold stream of values that a collector reads.
 */
public interface FlowSource {
}
