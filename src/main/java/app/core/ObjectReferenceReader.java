package app.core;

/**
 * Reads the references an object of a heap graph holds, for a path search.
 */
public interface ObjectReferenceReader {
}
