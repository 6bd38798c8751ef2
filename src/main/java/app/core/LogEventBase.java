package app.core;

/**
 * One event of a batched log upload.
 */
public abstract class LogEventBase {
}
