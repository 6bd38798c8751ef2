package app.core;

/**
 * A field was read or written with a wire type the format does not know.
 */
public final class BadWireTypeException extends Exception {
    public BadWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
