package app.core;

/**
 * Takes log lines.
 */
public interface LogSink {
    void log(LogLevel level, String tag, String message);
}
