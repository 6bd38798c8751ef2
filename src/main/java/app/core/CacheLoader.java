package app.core;

import java.util.concurrent.Callable;

/**
 * Builds an index of a graph for its context to keep: kind 5 the stack frame objects by thread,
 * any other kind the threads by Thread object.
 */
public final class CacheLoader implements Callable {
    public final DependencyGraph graph;
    public final int kind;

    public CacheLoader(DependencyGraph graph, int kind) {
        this.graph = graph;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        HeapGraphReader reader = (HeapGraphReader) this.graph;
        return this.kind == 5 ? ModuleBindingIndex.of(reader) : ModuleInfoIndex.of(reader);
    }
}
