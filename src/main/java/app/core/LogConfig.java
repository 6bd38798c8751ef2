/*
 * Holds a mutable log level that starts at WARN.
 */
package app.core;

public final class LogConfig {
    public LogLevel level = LogLevel.WARN;
}
