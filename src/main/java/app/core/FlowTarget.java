package app.core;

/**
 * Receives the values a collected flow hands on.
 */
public interface FlowTarget {
    Object consume(Object value, Continuation completion);
}
