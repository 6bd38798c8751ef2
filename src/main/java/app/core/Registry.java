package app.core;

/**
 * A registry of components that others look up.
 */
public interface Registry {
}
