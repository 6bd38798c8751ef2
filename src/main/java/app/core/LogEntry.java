package app.core;

/**
 * The shared logging function.
 */
public final class LogEntry implements ItemSource {
    public static final LogEntry INSTANCE = new LogEntry();
}
