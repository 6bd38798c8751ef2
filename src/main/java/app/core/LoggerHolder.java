package app.core;

public abstract class LoggerHolder {
    public static final ItemSource logger;

    static {
        // Runs once on first class access. logger is published only after validate returns.
        LogEntry logEntry = LogEntry.INSTANCE;
        Base64Codec2.validate(3, logEntry);
        logger = logEntry;
    }
}
