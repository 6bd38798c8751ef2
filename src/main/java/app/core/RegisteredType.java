package app.core;

/**
 * Marks a class that is registered by loading it.
 */
public interface RegisteredType {
}
