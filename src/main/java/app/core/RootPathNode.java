package app.core;

/**
 * The first node of a path to a leaking object: it stands for a garbage collection root.
 */
public abstract class RootPathNode {
    public abstract GcRootRef getGcRoot();
}
