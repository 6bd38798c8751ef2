package app.core;

/**
 * Marks a type that carries a tag.
 */
public interface Tagged {
}
