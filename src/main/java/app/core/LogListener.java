package app.core;

/**
 * One link of the log message chain: handles the message and may hand it on through the manager.
 */
public interface LogListener {
    void interceptMessage(PolicyConsentManager chain, int index, LogLevel level, String tag, String message);
}
