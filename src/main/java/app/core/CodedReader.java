package app.core;

/**
 * Reads a message's fields one by one for a schema.
 */
public interface CodedReader {
}
