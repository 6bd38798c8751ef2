package app.core;

import java.util.concurrent.Callable;

/**
 * Computes the native size map of a graph when first asked for.
 */
public final class SizeMapperCreator implements Callable<Object> {
    public final GraphAccess mapper;
    public final int kind;

    public SizeMapperCreator(GraphAccess mapper, int kind) {
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return this.mapper.mapNativeSizes();
    }
}
