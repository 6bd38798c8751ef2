/*
 * A Kotlin one-argument function whose behaviour depends on kind. Kind 0 runs transform on a
 * Throwable and keeps the result only when the Preconditions.g checks on its message pass; any
 * throw from transform becomes null. Kind 1 looks up or creates a GraphComponent in a
 * HeapGraphReader's context and returns transform's Boolean answer for it. Any other kind passes a
 * SourceReader to transform and returns its FontFamilyBase result.
 */
package app.core;

public final class CompositeFunction extends FunctionBase implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 transform;

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable) object;
                Object result;
                try {
                    Throwable copy = (Throwable) this.transform.invoke(throwable);
                    result = copy;
                    // The copy is replaced by null only when both Preconditions.g calls return
                    // false: the one on the original and copied messages, and the one on the
                    // copied message and the original's toString().
                    if (!Preconditions.g(throwable.getMessage(), copy.getMessage()) && !Preconditions.g(copy.getMessage(), throwable.toString())) {
                        result = null;
                    }
                } catch (Throwable failure) {
                    result = ArrayConversions.createFailure(failure);
                }
                // A throw from transform is turned by createFailure into a value that maps to null
                // here, so callers get either a Throwable or null.
                return (Throwable) (!(result instanceof ResultFailure) ? result : null);
            }
            case 1: {
                DependencyGraph graph = (DependencyGraph) object;
                Preconditions.r(graph, "graph");
                // graph must be a HeapGraphReader. The component is fetched from its context by
                // class name and created through DeferredFactory if absent.
                HeapGraphReader container = (HeapGraphReader) graph;
                String name = GraphComponent.class.getName();
                DeferredFactory deferredFactory = new DeferredFactory(graph, 0);
                // getOrPut keys the component by class name and calls the DeferredFactory only
                // when none is stored. The Boolean is unboxed, so a null answer from transform
                // throws NullPointerException.
                return ((Boolean) this.transform.invoke((GraphComponent) container.context.getOrPut(name, deferredFactory))).booleanValue();
            }
            default: {
                return (FontFamilyBase) this.transform.invoke((SourceReader) object);
            }
        }
    }

    public CompositeFunction(int n, kotlin.jvm.functions.Function1 transform) {
        super(1);
        this.kind = n;
        this.transform = transform;
    }
}
