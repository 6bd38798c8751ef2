package app.core;

/**
 * Marks a coroutine that runs a scope's block; a child's parent is looked for past such
 * coroutines.
 */
public interface ScopedCoroutine {
}
