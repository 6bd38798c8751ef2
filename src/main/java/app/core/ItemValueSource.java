package app.core;

/**
 * A reference matcher that a lazy reference item keeps.
 */
public interface ItemValueSource {
}
