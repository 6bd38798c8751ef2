/*
 * Unchecked exception for font handling failures, carrying a message and optionally its causing
 * exception.
 */
package app.core;

public final class FontProcessingException extends RuntimeException {
    public FontProcessingException(String message) {
        super(message);
    }

    public FontProcessingException(String message, Exception e) {
        super(message, e);
    }
}
