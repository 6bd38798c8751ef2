package app.core;

/**
 * A heap dump's object graph, as the leak inspectors receive it.
 */
public interface DependencyGraph {
}
