package app.core;

/**
 * An array of objects in a heap dump.
 */
public final class ObjectArrayNode extends HeapArray {
    public ObjectArrayNode(HeapGraphReader graph, long objectId, ArrayRecord record) {
        super(graph, objectId, record);
    }
}
