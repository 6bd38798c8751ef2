/*
 * Continuation created for a SuspendingFlow. When resumed, it records the result, sets bit 31 of
 * stateBits while keeping the lower bits, and re-enters the flow's collect with a null collector
 * and itself as the continuation. It returns whatever collect returns.
 */
package app.core;

public final class SuspendWrapper extends ContinuationImpl {

    public FlowCollector collector;
    public Object resultValue;
    public int stateBits;
    public final SuspendingFlow flow;

    public SuspendWrapper(SuspendingFlow crossinlineFlow, Continuation continuation) {
        super(continuation);
        this.flow = crossinlineFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        resultValue = result;
        stateBits |= 0x80000000;
        return flow.collect(null, this);
    }
}
