package app.core;

/**
 * Thrown when no barcode is found in the image; one shared instance.
 */
public final class DetectionException extends DecodeException {
    public static final DetectionException INSTANCE = new DetectionException();

    public static DetectionException getInstance() {
        return INSTANCE;
    }
}
