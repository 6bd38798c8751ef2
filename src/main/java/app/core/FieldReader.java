package app.core;

/**
 * Reads the fields of a serialized message one after another, for merging into a message.
 */
public interface FieldReader {
}
