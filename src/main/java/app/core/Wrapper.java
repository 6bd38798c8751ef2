package app.core;

/**
 * Base type of the wrappers.
 */
public abstract class Wrapper {
}
