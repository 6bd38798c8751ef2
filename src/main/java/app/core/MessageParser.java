package app.core;

/**
 * Reads a message of one type from its encoded form.
 */
public interface MessageParser {
}
