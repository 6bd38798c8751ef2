/*
 * Four log severities, declared from DEBUG up to ERROR.
 */
package app.core;

public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
