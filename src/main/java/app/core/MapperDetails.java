package app.core;

/**
 * The details of a reference a FrameMapper found: no name, the class id the mapper holds and the
 * kind of reference.
 */
public final class MapperDetails implements LazyItemProvider {
    public final FrameMapper mapper;
    public final int kind;

    public MapperDetails(FrameMapper mapper, int kind) {
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public final LazyItem provide() {
        return new LazyItem("", this.mapper.timestamp, this.kind, null);
    }
}
