package app.core;

/**
 * Marks a function that parses keys or their parameters from their serialized form.
 */
public interface SerializationParser {
}
