package app.core;

/**
 * Takes the values a flow emits.
 */
public interface FlowCollector {
}
