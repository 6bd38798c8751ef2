package app.core;

public abstract class LoggerHolder {
    public static final ItemSource logger;

    static {
        // Runs once on first class access. logger is published only after the arity check passes.
        LogEntry logEntry = LogEntry.INSTANCE;
        Base64Codec2.checkFunctionArity(3, logEntry);
        logger = logEntry;
    }
}
