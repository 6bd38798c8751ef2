package app.core;

/**
 * A type FilterState is handed on as; nothing is called through it yet.
 */
public interface ConnectionCallback {
}
