package app.core;

/**
 * Reads an instance's record from the dump for a reader of its field values.
 */
public final class InstanceSupplier implements ResultSupplier {
    public final HeapInstance instance;
    public final int kind;
    public final HeapGraphReader graph;

    public InstanceSupplier(HeapInstance instance, int kind, HeapGraphReader graph) {
        this.instance = instance;
        this.kind = kind;
        this.graph = graph;
    }

    @Override
    public final Object invoke() {
        return new FieldValuesReader(this.instance.readRecord(), this.graph.identifierByteSize);
    }
}
