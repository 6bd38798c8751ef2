package app.core;

/**
 * Combines Iterable with CloseableIterable and declares no members of its own.
 */
public abstract class IterableSource implements Iterable, CloseableIterable {}
