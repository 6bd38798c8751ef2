package app.core;

/**
 * Turns a class id into the class, counting the classes it has given.
 */
public final class TypeResolver implements ValueMapper2 {
    public final HeapGraphReader graph;
    public final IntHolder2 counter;
    public final int kind;

    public TypeResolver(HeapGraphReader graph, IntHolder2 counter, int kind) {
        this.graph = graph;
        this.counter = counter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object classId) {
        this.counter.value++;
        return new TypeNode(this.graph, (Long) classId);
    }
}
