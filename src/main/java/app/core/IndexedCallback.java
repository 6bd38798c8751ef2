package app.core;

/**
 * The details of a reference from an array element: its index, the array's class id (held by the
 * function that found it) and the kind of reference.
 */
public final class IndexedCallback implements LazyItemProvider {
    public final DelayedValueFunction function;
    public final int index;
    public final int kind;

    public IndexedCallback(DelayedValueFunction function, int index, int kind) {
        this.function = function;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final LazyItem provide() {
        return new LazyItem(String.valueOf(this.index), this.function.delayMillis, this.kind, null);
    }
}
