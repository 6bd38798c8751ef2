package app.core;

/**
 * Lets a context-bound flow of data be followed as a {@link FlowState}.
 */
public final class FlowStateAdapter implements FlowState {
    public final Object flow;

    public FlowStateAdapter(Object flow) {
        this.flow = flow;
    }
}
