package app.core;

/**
 * Takes the debug messages of a native library lookup, as a format and its arguments.
 */
public interface LibraryLogger {
    void d(String format, Object[] args);
}
