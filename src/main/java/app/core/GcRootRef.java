package app.core;

/**
 * A garbage collection root of a heap dump, from which a leak path starts.
 */
public abstract class GcRootRef {
}
