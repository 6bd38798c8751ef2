package app.core;

import java.util.List;

/**
 * What a heap analysis has at one moment: the source's current state and the graph's objects.
 */
public final class GraphSnapshot {
    public final Object state;
    public final List objects;

    public GraphSnapshot(Object state, List objects) {
        this.state = state;
        this.objects = objects;
    }
}
