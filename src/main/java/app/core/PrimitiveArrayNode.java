package app.core;

/**
 * An array of a primitive type in a heap dump.
 */
public final class PrimitiveArrayNode extends HeapArray {
    public PrimitiveArrayNode(HeapGraphReader graph, long objectId, ArrayRecord record) {
        super(graph, objectId, record);
    }
}
