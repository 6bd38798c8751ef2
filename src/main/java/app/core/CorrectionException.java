package app.core;

/**
 * Thrown when error correction cannot repair the codewords.
 */
public final class CorrectionException extends Exception {
    public CorrectionException(String message) {
        super(message);
    }
}
