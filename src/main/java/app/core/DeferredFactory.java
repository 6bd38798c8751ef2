package app.core;

import java.util.concurrent.Callable;

/**
 * Makes a graph's GraphComponent when the graph's context has none yet.
 */
public final class DeferredFactory implements Callable {
    public final DependencyGraph graph;
    public final int kind;

    public DeferredFactory(DependencyGraph graph, int kind) {
        this.graph = graph;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return new GraphComponent((HeapGraphReader) this.graph);
    }
}
