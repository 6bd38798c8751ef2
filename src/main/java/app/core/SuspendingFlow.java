package app.core;

/**
 * A flow of values, collected by suspending calls: collect hands each value to the collector and
 * returns once the flow is done, or the suspension marker.
 */
public interface SuspendingFlow {
    Object collect(Object collector, Continuation continuation);
}
