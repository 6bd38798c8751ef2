package app.core;

/**
 * Turns a position in the class index into that class's id.
 */
public final class IndexEntryMapper implements ValueMapper2 {
    public final EdgeIndex index;
    public final int kind;

    public IndexEntryMapper(EdgeIndex index, int kind) {
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object position) {
        return this.index.classes.id((Integer) position);
    }
}
