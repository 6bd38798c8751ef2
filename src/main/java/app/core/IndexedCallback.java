package app.core;

/**
 * The details of a reference from an array or list element: its index, the class id of the array
 * or list (held by the function or mapper that found it) and the kind of reference.
 */
public final class IndexedCallback implements LazyItemProvider {
    public final DelayedValueFunction function;
    public final long classId;
    public final int index;
    public final int kind;

    public IndexedCallback(DelayedValueFunction function, int index, int kind) {
        this.function = function;
        this.classId = function.delayMillis;
        this.index = index;
        this.kind = kind;
    }

    public IndexedCallback(FrameMapper mapper, int index, int kind) {
        this.function = null;
        this.classId = mapper.timestamp;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final LazyItem provide() {
        return new LazyItem(String.valueOf(this.index), this.classId, this.kind, null);
    }
}
