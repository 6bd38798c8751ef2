package app.core;

/**
 * Sends one monitoring event: its type key and its content.
 */
public interface EventReporter {
    void reportEvent(String tpk, String content);
}
