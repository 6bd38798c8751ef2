/*
 * Saves the state of a suspending call between resumptions: the collector, a started flag, the
 * flow, the iterator, the last result and the label.
 */
package app.core;

public final class ResumableContinuation extends ContinuationBase {
    public FlowCollector scope;
    public boolean started;
    public FlowSource flow;
    public ValueIterator mutex;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters awaitResult with only this frame; the null and false arguments are unused on
        // resumption because the saved state comes from the frame's fields.
        return DeviceInfoHelper.awaitResult((Continuation) null, (FlowCollector) null, false, this);
    }

    public ResumableContinuation(Continuation completion) {
        super(completion);
    }
}
