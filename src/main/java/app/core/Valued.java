package app.core;

/**
 * A value read from a heap dump: a reference or a primitive of one of the dump's types.
 */
public interface Valued {
}
