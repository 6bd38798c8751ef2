package app.core;

/**
 * What a ResultProvider supplies.
 */
public interface ProvidedResult {
}
