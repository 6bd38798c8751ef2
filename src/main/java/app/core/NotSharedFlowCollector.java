/*
 * Two-argument suspend function that returns true when its first argument is the very same
 * FlowItem object as the stored flow, and that flow is neither a PlaceholderItem nor a
 * TerminalItem.
 */
package app.core;

public final class NotSharedFlowCollector extends FunctionWithArity implements kotlin.jvm.functions.Function2 {
    public final FlowItem flow;
    public Object value;

    public NotSharedFlowCollector(FlowItem flowItem, Continuation continuation) {
        super(2, continuation);
        this.flow = flowItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NotSharedFlowCollector collector = new NotSharedFlowCollector(this.flow, continuation);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance holding the argument in value, then runs it at once with
        // Unit.
        return ((NotSharedFlowCollector) create((FlowItem) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is thrown before any comparison is made.
        ArrayConversions.throwOnFailure(obj);
        FlowItem current = (FlowItem) this.value;
        FlowItem expected = this.flow;
        return !(expected instanceof PlaceholderItem) && !(expected instanceof TerminalItem) && current == expected;
    }
}
