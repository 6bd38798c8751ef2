package app.core;

/**
 * Thrown when a barcode's check digit does not match its data; one shared instance.
 */
public final class ChecksumMismatchException extends DecodeException {
    public static final ChecksumMismatchException INSTANCE = new ChecksumMismatchException();

    public static ChecksumMismatchException instance() {
        return INSTANCE;
    }
}
