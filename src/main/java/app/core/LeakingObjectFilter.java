package app.core;

/**
 * Decides whether an object of a heap dump is leaking.
 */
public interface LeakingObjectFilter {
    boolean isLeakingObject(BindingQuery heapObject);
}
